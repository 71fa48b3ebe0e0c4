package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment (served only as AARs, and without the one member the
 * reader calls). No screen of this app hosts its reader in a fragment: they all pass null.
 */
public class Fragment {
    /** Whether the fragment is shown on a screen; a stand-in fragment is never attached to one. */
    public boolean e() {
        return false;
    }
}
