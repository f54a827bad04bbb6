package stub.backend;

/**
 * The purchaser's requisitions, applications, suppliers, plans, enquiries, budgets, orders and acceptance (issue 7).
 */
final class Purchaser implements StubBackend.Area {

    @Override
    public void register(StubBackend backend) {
    }
}
