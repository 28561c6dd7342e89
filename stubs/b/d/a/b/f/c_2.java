// Stand-in for Google Play services' OnCompleteListener (compiled name b.d.a.b.f.c_2), which can't
// be had here.
package b.d.a.b.f;

public interface c_2<T> {
    void a(h<T> task);
}
