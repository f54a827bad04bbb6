package stub.backend;

/**
 * Membership, solution version and benefit cards (issue 9).
 */
final class Membership implements StubBackend.Area {

    @Override
    public void register(StubBackend backend) {
    }
}
