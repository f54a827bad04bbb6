package stub.backend;

/**
 * Invoices and credit-period payment (issue 8).
 */
final class Invoices implements StubBackend.Area {

    @Override
    public void register(StubBackend backend) {
    }
}
