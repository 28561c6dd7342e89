// Stand-in for Google Play services' Continuation (com.google.android.gms.tasks.Continuation),
// which can't be had here.
package b.d.a.b.f;

public interface a<T, R> {
    R a(h<T> task) throws Exception;
}
