package stub.backend;

/**
 * Cart checkout, orders, payment, sales orders, batch payment and approvals (issue 6).
 */
final class Orders implements StubBackend.Area {

    @Override
    public void register(StubBackend backend) {
    }
}
