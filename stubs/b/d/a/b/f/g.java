// Stand-in for Google Play services' SuccessContinuation
// (com.google.android.gms.tasks.SuccessContinuation), which can't be had here.
package b.d.a.b.f;

public interface g<T, R> {
    h<R> a(T result) throws Exception;
}
