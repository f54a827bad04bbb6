package stub.backend;

/**
 * The workbench, the purchaser's Mine, settings and certification (issue 11).
 */
final class Workbench implements StubBackend.Area {

    @Override
    public void register(StubBackend backend) {
    }
}
