// Stand-in for FirebaseRemoteConfigSettings and its Builder (compiled names b.d.b.v.k and k.b_2),
// which can't be had here.
package b.d.b.v;

public class k {
    public final long minimumFetchIntervalInSeconds;

    /** The second parameter is the compiled form's unused synthetic one. */
    public k(b_2 builder, Object unused) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class b_2 {
        public long minimumFetchIntervalInSeconds = 43200L;
    }
}
