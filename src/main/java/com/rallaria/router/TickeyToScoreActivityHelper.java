/*
 * Helper for the "activity_tickeytoscore" route with four chainable setters. Each stores its
 * argument under a key identical to its parameter name: "rate" as a String, and "ticketCount",
 * "orgin" and "store_id" as ints.
 */
package com.rallaria.router;

public class TickeyToScoreActivityHelper extends ActivityHelper {

    public TickeyToScoreActivityHelper() {
        super("activity_tickeytoscore");
    }

    public TickeyToScoreActivityHelper withRate(String rate){
        put("rate", rate);
        return this;
    }
    public TickeyToScoreActivityHelper withTicketCount(int ticketCount){
        put("ticketCount", ticketCount);
        return this;
    }
    public TickeyToScoreActivityHelper withOrgin(int orgin){
        put("orgin", orgin);
        return this;
    }
    public TickeyToScoreActivityHelper withStore_id(int store_id){
        put("store_id", store_id);
        return this;
    }
}
