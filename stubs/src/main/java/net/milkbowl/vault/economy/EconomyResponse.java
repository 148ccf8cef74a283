// Stand-in for Vault's EconomyResponse, used by YHCode's tests and stand-in server only.
package net.milkbowl.vault.economy;

public class EconomyResponse {
    public enum ResponseType {
        SUCCESS, FAILURE
    }

    public final ResponseType type;
    public final String errorMessage;

    /**
     * Unlike Vault's, this response carries no amount or balance.
     */
    public EconomyResponse(ResponseType type, String errorMessage) {
        this.type = type;
        this.errorMessage = errorMessage;
    }
}
