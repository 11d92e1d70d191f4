/*
 * Getter-only reply model; datalist stays null and each Card's fields read 0 unless set from
 * outside.
 */
package com.sdk.tysdk.bean;

import java.util.List;

/**
 * The platform's pay-page reply: the cards on sale.
 */
public class BuyCardBean {
    private List<Card> datalist;

    public List<Card> getDatalist() {
        return datalist;
    }

    /**
     * One card, with the id and amount that createVipCardOrder takes.
     */
    public static class Card {
        private int cardId;
        /**
         * A double, unlike OrderInfo's int amount in fen.
         */
        private double amount;

        public int getCardId() {
            return cardId;
        }

        public double getAmount() {
            return amount;
        }
    }
}
