/*
 * Holds one VR game's id, logo, name and price as set, with no logic.
 */
package cc.galdavio.youyitong.model;

/**
 * VR game detail. amount is the price in yuan.
 */
public class VRGameDetailEntity extends Entity {

    private int gameId;
    private String gameLogo;
    private String gameName;
    /**
     * Kept as text, unlike the double price of VRGameEntity, so it is shown as given and has to be
     * parsed before any arithmetic.
     */
    private String amount;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameLogo() {
        return gameLogo;
    }

    public void setGameLogo(String gameLogo) {
        this.gameLogo = gameLogo;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
