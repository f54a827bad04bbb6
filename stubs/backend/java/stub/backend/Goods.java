package stub.backend;

/**
 * Goods and search: zone and category trees, goods search and detail, cart, compare, favourites (issue 5).
 */
final class Goods implements StubBackend.Area {

    @Override
    public void register(StubBackend backend) {
    }
}
