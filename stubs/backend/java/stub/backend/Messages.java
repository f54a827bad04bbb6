package stub.backend;

/**
 * Messages, chat rooms, contacts and documents (issue 10).
 */
final class Messages implements StubBackend.Area {

    @Override
    public void register(StubBackend backend) {
    }
}
