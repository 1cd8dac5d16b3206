// Stand-in for the share SDK's listener for an expired platform token, which no registry here
// serves.
package unnamed;

public interface TokenListener {
    void onTokenExpired(int code);
}
