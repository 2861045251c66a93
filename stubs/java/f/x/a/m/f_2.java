/* Stand-in for OkGo's Response (shrunk name f.x.a.m.f_2); see f.x.a.b_2. */
package f.x.a.m;

public final class f_2<T> {
    private final T body;
    private final Throwable exception;

    public f_2(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** The body, null when the request failed. */
    public T a() {
        return body;
    }

    /** Why the request failed, null when it did not. */
    public Throwable d() {
        return exception;
    }
}
