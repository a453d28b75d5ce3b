// Stand-in for the app's HTTP gateway (USER-, EQUIPMENT- and OPERATOR-SERVICE): the in-memory state
// that GatewayServer keeps. Plain JVM code, no Android.
package com.obneren.backend;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.List;

/** The state classes of the gateway stand-in. Everything lives in memory for one server run. */
final class Model {
    private Model() {
    }

    /** An account. Money is kept in yuan. */
    static final class User {
        String accountId;
        String mobile;
        String passwordHash;          // SHA-256 of the plain password, null until one is set
        String name;
        String idNo;
        boolean cert;                 // real-name verified
        Integer sex;
        String headImage;
        double balance;
        double offlineCredit;         // part of the balance paid at the counter, not refundable
        double onlineTopUps;          // total paid through Alipay/WeChat, for the refund message
        double deposit;
        int depositChannel;           // 0 offline, 1 Alipay, 2 WeChat
        int isFree;                   // 1 = deposit waived (free application approved)
        Card card;
        String deviceId;              // the push client id of the device last logged in
        KeyPair keys;                 // the RSA pair the app signs with
        FreeApply freeApply;
        double refunding;             // balance refund in progress
        Rent rent;                    // current ride
        Rent unpaid;                  // a finished ride whose fee is not paid yet
        final List<Trade> trades = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
    }

    /** A card of the card registry (cardType 1 regular, 2 group, 3 free riding). */
    static final class Card {
        int cardId;
        String cardNo;
        int cardType;
        String mobile;
        String identityCard;
        String name;
        User owner;
    }

    static final class Site {
        long id;
        String no;
        String name;
        String address;
        double lat;
        double lng;
        int piles;
        final List<Bike> bikes = new ArrayList<>();
    }

    static final class Bike {
        String bicycleNo;
        String lockQrNo;
        Site site;                    // null while out on a ride
        double lat;                   // where it was last locked or docked
        double lng;
        Rent rent;
    }

    /** A ride (journey). */
    static final class Rent {
        long id;
        User user;
        Bike bike;
        Site from;
        Site to;
        long begin;
        long end;                     // 0 while riding
        long lockedAt;                // forced lock time, 0 if none
        boolean stopApplied;          // temporary stop asked for, lock not yet closed
        boolean stopped;              // temporary stop: lock closed
        boolean faultReported;
        boolean forceLocked;
        int distance;                 // metres, as uploaded by the app
        double money;
        int consumeStatus;            // 0 unsettled, 1 settled unpaid, 2 paid, 3 rolled back
        Integer shortRentStatus;      // answer to "was there a problem" (1 none, 2 problem)

        int minutes(long now) {
            long until = end != 0 ? end : (lockedAt != 0 ? lockedAt : now);
            return (int) Math.max(0, (until - begin) / 60000);
        }
    }

    /** A payment order through Alipay or WeChat. */
    static final class Order {
        String id;
        User user;
        String channel;               // "1" Alipay, "2" WeChat
        String purpose;               // BALANCE, DEPOSIT or RENT
        double amount;                // paid through the channel
        double balancePart;           // taken from the balance when paid (RENT with useBalance)
        Rent rent;
        boolean paid;
        long createdAt;
    }

    /** A line of the trade list: type 1 top-up, type 2 ride spending. */
    static final class Trade {
        int type;
        double amount;
        String channel;
        long createdAt;
    }

    static final class Message {
        int id;
        String title;
        String content;
        long time;
        boolean read;
    }

    /** Deposit-free application: status 1 under review, 2 approved, 3 refused. */
    static final class FreeApply {
        int status;
        int isShow;                   // 0 until the user has seen the result (audit_pass)
        String faceImage;
        String backImage;
        String refusalCause;
    }

    /** An SMS code issued by sendValidCode. */
    static final class SmsCode {
        String id;
        String mobile;
        String type;
        String code;
        long expires;
        boolean used;
    }

    /** A stored picture upload. */
    static final class Picture {
        String contentType;
        byte[] bytes;
    }
}
