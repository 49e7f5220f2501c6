// Stands in for the sign-in ID server that the SDK talks to (passport / USS): an in-memory
// account store for this process, with tickets (TGT, ST) that expire, codes "sent" by SMS, voice
// call or mail, and image captchas. Nothing leaves the machine. Tests read what was sent and add
// accounts through the public static methods marked "test hook".
package com.lenovo.lsf.lenovoid.api;

import android.text.TextUtils;

import com.lenovo.lsf.lenovoid.AccountInfo;
import com.lenovo.lsf.lenovoid.STInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class SignInServer {
    public static final long TGT_TTL_MS = 30L * 24 * 3600 * 1000;
    public static final long ST_TTL_MS = 3600L * 1000;
    static final long CODE_TTL_MS = 10L * 60 * 1000;
    static final long VOICE_INTERVAL_MS = 60L * 1000;
    static final int CODES_WITHOUT_CAPTCHA = 3;
    static final int WRONG_PASSWORDS_BEFORE_LOCK = 5;

    /** One account of the server. */
    static final class Account {
        String name;
        String password;
        String userId;
        boolean verified;
        boolean half;
        String thirdPartyName;
        String appKey;
        String boundAccount;
        String nickName;
        String realName;
        boolean safeQuestions;
        String areaCode = "+86";
        int wrongPasswords;
    }

    /** A code the server "sent": channel is "sms", "voice" or "mail". */
    public static final class Message {
        public final String channel;
        public final String to;
        public final String code;
        public final int type;
        public final long time;

        Message(String channel, String to, String code, int type, long time) {
            this.channel = channel;
            this.to = to;
            this.code = code;
            this.type = type;
            this.time = time;
        }

        @Override
        public String toString() {
            return channel + " to " + to + ": " + code + " (type " + type + ")";
        }
    }

    private static final class Ticket {
        final String account;
        final String realm;
        final long expires;

        Ticket(String account, String realm, long expires) {
            this.account = account;
            this.realm = realm;
            this.expires = expires;
        }
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private static final Random random = new Random();
    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, String> thirdParty = new HashMap<>();
    private static final Map<String, String> thirdPartyTokens = new HashMap<>();
    private static final Map<String, Ticket> tgts = new HashMap<>();
    private static final Map<String, Ticket> sts = new HashMap<>();
    private static final Map<String, Code> codes = new HashMap<>();
    private static final Map<String, Integer> codesSent = new HashMap<>();
    private static final Map<String, Long> lastVoice = new HashMap<>();
    private static final Map<String, String> captchas = new HashMap<>();
    private static final List<Message> sent = new ArrayList<>();
    private static String lastCaptchaId;
    private static long clockOffset;
    private static boolean captchaAlways;
    private static int nextUserId = 10000001;

    private SignInServer() {
    }

    // ---------------------------------------------------------------- test hooks

    /** Test hook: adds a verified account (phone number or e-mail) with this password. */
    public static synchronized void addAccount(String name, String password) {
        Account a = newAccount(name, password);
        a.verified = true;
    }

    /** Test hook: adds an account not yet activated (its phone number or address never confirmed). */
    public static synchronized void addInactiveAccount(String name, String password) {
        newAccount(name, password);
    }

    /** Test hook: the last code sent to this account (SMS, voice or mail), or null. */
    public static synchronized String lastCode(String account) {
        Code c = codes.get(key(account));
        return c == null ? null : c.code;
    }

    /** Test hook: every code sent so far, oldest first. */
    public static synchronized List<Message> sentMessages() {
        return new ArrayList<>(sent);
    }

    /** Test hook: the text of the image captcha last handed out (what the picture shows). */
    public static synchronized String lastCaptchaCode() {
        return lastCaptchaId == null ? null : captchas.get(lastCaptchaId);
    }

    /** Test hook: the text shown by the image captcha with this id. */
    public static synchronized String captchaCode(String captchaId) {
        return captchas.get(captchaId);
    }

    /** Test hook: whether every code request needs an image captcha (default: from the 4th on). */
    public static synchronized void setCaptchaAlways(boolean always) {
        captchaAlways = always;
    }

    /** Test hook: marks the account verified, as the link in the activation mail does. */
    public static synchronized boolean activate(String account) {
        Account a = accounts.get(key(account));
        if (a == null) {
            return false;
        }
        a.verified = true;
        return true;
    }

    /** Test hook: whether the server knows this account. */
    public static synchronized boolean hasAccount(String account) {
        return accounts.containsKey(key(account));
    }

    /** Test hook: moves the server's clock on, so tickets and codes can expire. */
    public static synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    /** Test hook: forgets every account, ticket, code and captcha. */
    public static synchronized void reset() {
        accounts.clear();
        thirdParty.clear();
        thirdPartyTokens.clear();
        tgts.clear();
        sts.clear();
        codes.clear();
        codesSent.clear();
        lastVoice.clear();
        captchas.clear();
        sent.clear();
        lastCaptchaId = null;
        clockOffset = 0;
        captchaAlways = false;
    }


    // ---------------------------------------------------------------- sign-in endpoints
    // (called by UserAuthApi, which keeps the session on the phone)

    public static LoginResult failure(String code) {
        return LoginResult.error(code);
    }

    private static synchronized LoginResult signedIn(Account a, String rid) {
        String tgt = issueTgt(a);
        return LoginResult.ok(a.name, tgt, TextUtils.isEmpty(rid) ? null : issueSt(a, rid), a.userId,
                tgtExpires(tgt));
    }

    public static synchronized LoginResult login(String account, String password, String rid) {
        int code = checkPassword(account, password);
        return code != 0 ? LoginResult.error("USS-0" + code) : signedIn(find(account), rid);
    }

    public static synchronized LoginResult loginByCode(String account, String rid, String code) {
        Account a = find(account);
        if (a == null) {
            return LoginResult.error("USS-0103");
        }
        if (!checkCode(account, code, true)) {
            return LoginResult.error("110002_wrong code");
        }
        return signedIn(a, rid);
    }

    /** openId is the third party's user, or a token that names its user where the third party issued it. */
    public static synchronized LoginResult loginThirdParty(String provider, String openId, String appKey,
            String rid) {
        String user = thirdPartyTokens.get(provider + ":" + openId);
        return signedIn(thirdPartyAccount(provider, user != null ? user : openId, appKey), rid);
    }

    /** Test hook: a new token that the third party gives its user (as its sign-in page hands it to the app). */
    public static synchronized String issueThirdPartyToken(String provider, String openId) {
        String token = provider + "-" + Long.toHexString(random.nextLong());
        thirdPartyTokens.put(provider + ":" + token, openId);
        return token;
    }

    public static synchronized LoginResult register(String name, String code, String password) {
        if (!isWellFormed(name)) {
            return LoginResult.error("USS-0100");
        }
        if (find(name) != null) {
            return LoginResult.error("USS-0104");
        }
        if (TextUtils.isEmpty(password)) {
            return LoginResult.error("USS-0135");
        }
        if (!checkCode(name, code, true)) {
            return LoginResult.error("USS-0140");
        }
        Account a = newAccount(name, password);
        a.verified = true;
        return signedIn(a, null);
    }

    /** An ST for the realm from a live TGT, else the error "USS-0120". */
    public static synchronized STInfo serviceTicket(String tgt, String realm) {
        Account a = tgtOwner(tgt);
        if (a == null) {
            return new STInfo(false, "USS-0120", null);
        }
        return new STInfo(true, issueSt(a, realm), String.valueOf(ST_TTL_MS / 1000));
    }

    /** The account behind a live ST, as the SDK's AccountInfo (error "USS-0120" otherwise). */
    public static synchronized AccountInfo accountOf(String st) {
        return AccountApi.accountInfo(stOwner(st));
    }

    /**
     * Links a third party to an existing account given its password: the identity
     * provider/openId when both are given, or the identity behind the half account of halfTgt.
     */
    public static synchronized LoginResult bindExisting(String username, String password, String provider,
            String openId, String halfTgt) {
        int code = checkPassword(username, password);
        if (code != 0) {
            return LoginResult.error("USS-0" + code);
        }
        Account a = find(username);
        if (provider != null && openId != null) {
            bindThirdParty(provider, openId, a);
        }
        Account half = tgtOwner(halfTgt);
        if (half != null && half.half && half != a) {
            for (Map.Entry<String, String> e : new HashMap<>(thirdParty).entrySet()) {
                if (e.getValue().equals(key(half.name))) {
                    thirdParty.put(e.getKey(), key(a.name));
                }
            }
            revokeTgts(half.name);
            accounts.remove(key(half.name));
        }
        return signedIn(a, null);
    }

    /** Gives a half account (from its TGT or its third-party identity) a phone number or address. */
    public static synchronized LoginResult bindNewName(String accountName, String code, String provider,
            String openId, String tgt) {
        Account half = tgtOwner(tgt);
        if (half == null && provider != null && openId != null) {
            half = accounts.get(thirdParty.get(provider + ":" + openId));
        }
        if (half == null) {
            return LoginResult.error("USS-0120");
        }
        if (!isWellFormed(accountName)) {
            return LoginResult.error("USS-0100");
        }
        if (find(accountName) != null) {
            return LoginResult.error("USS-0126");
        }
        if (!checkCode(accountName, code, true)) {
            return LoginResult.error("USS-0140");
        }
        for (Map.Entry<String, String> e : new HashMap<>(thirdParty).entrySet()) {
            if (e.getValue().equals(key(half.name))) {
                thirdParty.put(e.getKey(), key(accountName));
            }
        }
        rename(half, accountName);
        half.half = false;
        return signedIn(half, null);
    }

    /** Registers a new account with a password and links the third party to it. */
    public static synchronized LoginResult registerAndBind(String username, String password, String provider,
            String openId, String appKey) {
        if (!isWellFormed(username)) {
            return LoginResult.error("USS-0100");
        }
        if (find(username) != null) {
            return LoginResult.error("USS-0104");
        }
        if (TextUtils.isEmpty(password)) {
            return LoginResult.error("USS-0135");
        }
        Account a = newAccount(username, password);
        a.verified = true;
        a.appKey = appKey;
        if (provider != null && openId != null) {
            bindThirdParty(provider, openId, a);
        }
        return signedIn(a, null);
    }

    /** The user id when the password is right, else "USS-0xxx". */
    public static synchronized String verify(String account, String password) {
        int code = checkPassword(account, password);
        return code != 0 ? "USS-0" + code : find(account).userId;
    }

    /** Ends every session of the account. */
    public static synchronized void logout(String account) {
        revokeTgts(account);
    }

    /** The state of an account for the public API: null when unknown. */
    public static synchronized String[] realNameState(String st) {
        Account a = stOwner(st);
        if (a == null) {
            return null;
        }
        return a.realName == null ? new String[] {"-1"} : new String[] {"1", a.realName};
    }

    /** "2" for a half (third-party only) account, "1" for a full one, null for a bad ticket. */
    public static synchronized String halfState(String st) {
        Account a = stOwner(st);
        return a == null ? null : a.half ? "2" : "1";
    }

    public static synchronized String regionOf(String st) {
        Account a = stOwner(st);
        return a == null ? null : "+86".equals(a.areaCode) ? "CN" : a.areaCode;
    }

    /** The nickname and id behind a live ST, or null. */
    public static synchronized String[] profileOf(String st) {
        Account a = stOwner(st);
        return a == null ? null : new String[] {a.userId, a.nickName != null ? a.nickName : a.name};
    }

    /** Sends the activation SMS or mail for an account: 0 sent, 180 already active, 103 unknown. */
    public static synchronized int sendActivation(String account) {
        Account a = find(account);
        if (a == null) {
            return 103;
        }
        if (a.verified) {
            return 180;
        }
        sendCode(account, 3);
        return 0;
    }

    // ---------------------------------------------------------------- accounts

    static long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Phone numbers are kept without +86/0086 and separators, e-mail addresses in lower case. */
    static String key(String account) {
        if (account == null) {
            return "";
        }
        String k = account.trim();
        if (k.contains("@")) {
            return k.toLowerCase(Locale.US);
        }
        k = k.replace(" ", "").replace("-", "");
        if (k.startsWith("+86")) {
            k = k.substring(3);
        } else if (k.startsWith("0086")) {
            k = k.substring(4);
        }
        return k;
    }

    static boolean isEmail(String account) {
        return account != null && account.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    static boolean isPhone(String account) {
        return account != null && key(account).matches("\\+?\\d{5,15}");
    }

    static boolean isWellFormed(String account) {
        return isEmail(account == null ? null : account.trim()) || isPhone(account);
    }

    static synchronized Account find(String account) {
        return accounts.get(key(account));
    }

    static synchronized Account newAccount(String name, String password) {
        Account a = new Account();
        a.name = name.contains("@") ? key(name) : name.trim();
        a.password = password;
        a.userId = String.valueOf(nextUserId++);
        accounts.put(key(name), a);
        return a;
    }

    static synchronized void rename(Account a, String newName) {
        accounts.remove(key(a.name));
        a.name = newName.contains("@") ? key(newName) : newName.trim();
        accounts.put(key(newName), a);
        for (Map.Entry<String, Ticket> e : new HashMap<>(tgts).entrySet()) {
            if (e.getValue() != null && key(e.getValue().account).equals(key(a.name))) {
                tgts.remove(e.getKey());
            }
        }
    }

    /** 0 when the password is right, else 101 wrong, 103 unknown, 100 malformed, 151 locked. */
    static synchronized int checkPassword(String account, String password) {
        if (!isWellFormed(account)) {
            return 100;
        }
        Account a = find(account);
        if (a == null) {
            return 103;
        }
        if (a.wrongPasswords >= WRONG_PASSWORDS_BEFORE_LOCK) {
            return 151;
        }
        if (a.password == null || !a.password.equals(password)) {
            a.wrongPasswords++;
            return 101;
        }
        a.wrongPasswords = 0;
        return 0;
    }

    static synchronized String bindThirdParty(String provider, String openId, Account a) {
        thirdParty.put(provider + ":" + openId, key(a.name));
        a.thirdPartyName = a.thirdPartyName == null ? provider : a.thirdPartyName;
        return a.name;
    }

    /** The account that a third-party identity signs in to; a half account is made on first use. */
    static synchronized Account thirdPartyAccount(String provider, String openId, String appKey) {
        Account a = accounts.get(thirdParty.get(provider + ":" + openId));
        if (a == null) {
            a = newAccount(provider + "_" + openId, null);
            a.half = true;
            a.verified = true;
            a.appKey = appKey;
            a.thirdPartyName = provider;
            thirdParty.put(provider + ":" + openId, key(a.name));
        }
        return a;
    }

    // ---------------------------------------------------------------- tickets

    static synchronized String issueTgt(Account a) {
        String tgt = "TGT-" + a.userId + "-" + token(24);
        tgts.put(tgt, new Ticket(a.name, null, now() + TGT_TTL_MS));
        return tgt;
    }

    /** The account a live TGT belongs to, or null. */
    static synchronized Account tgtOwner(String tgt) {
        Ticket t = tgt == null ? null : tgts.get(tgt);
        if (t == null || t.expires < now()) {
            return null;
        }
        return find(t.account);
    }

    static synchronized long tgtExpires(String tgt) {
        Ticket t = tgt == null ? null : tgts.get(tgt);
        return t == null ? 0 : t.expires;
    }

    static synchronized void revokeTgts(String account) {
        for (Map.Entry<String, Ticket> e : new HashMap<>(tgts).entrySet()) {
            if (key(e.getValue().account).equals(key(account))) {
                tgts.remove(e.getKey());
            }
        }
    }

    static synchronized String issueSt(Account a, String realm) {
        String st = "ST-" + a.userId + "-" + token(24);
        sts.put(st, new Ticket(a.name, realm, now() + ST_TTL_MS));
        return st;
    }

    /** The account a live ST belongs to, or null. */
    static synchronized Account stOwner(String st) {
        Ticket t = st == null ? null : sts.get(st);
        if (t == null || t.expires < now()) {
            return null;
        }
        return find(t.account);
    }

    // ---------------------------------------------------------------- codes and captchas

    /** A new image captcha; the id is the caller's when given. */
    static synchronized String newCaptcha(String captchaId) {
        String id = captchaId != null ? captchaId : token(20);
        StringBuilder sb = new StringBuilder();
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        for (int i = 0; i < 5; i++) {
            sb.append(letters.charAt(random.nextInt(letters.length())));
        }
        captchas.put(id, sb.toString());
        lastCaptchaId = id;
        return sb.toString();
    }

    /**
     * Checks a captcha pair given with a code request: 0 when none is needed or it is right,
     * 160 when one is needed and none was given, 140 when it is wrong. A captcha is used once.
     */
    static synchronized int checkCaptchaFor(String account, String captchaId, String captchaCode) {
        boolean given = captchaId != null || captchaCode != null;
        if (!given) {
            Integer n = codesSent.get(key(account));
            return captchaAlways || (n != null && n >= CODES_WITHOUT_CAPTCHA) ? 160 : 0;
        }
        String expected = captchaId == null ? null : captchas.remove(captchaId);
        if (expected == null || captchaCode == null || !expected.equalsIgnoreCase(captchaCode.trim())) {
            return 140;
        }
        codesSent.remove(key(account));
        return 0;
    }

    /** Checks a captcha typed for an image only (no code request behind it). */
    static synchronized boolean captchaMatches(String captchaId, String captchaCode) {
        String expected = captchaId == null ? null : captchas.remove(captchaId);
        return expected != null && captchaCode != null && expected.equalsIgnoreCase(captchaCode.trim());
    }

    /** Makes a 6-digit code for the account and "sends" it: by mail to an address, else by SMS. */
    static synchronized String sendCode(String account, int type) {
        return send(isEmail(account) ? "mail" : "sms", account, type);
    }

    static synchronized String sendVoiceCode(String account, int type) {
        lastVoice.put(key(account), now());
        return send("voice", account, type);
    }

    /** Whether a voice code went to this account within the last minute. */
    static synchronized boolean voiceTooOften(String account) {
        Long last = lastVoice.get(key(account));
        return last != null && now() - last < VOICE_INTERVAL_MS;
    }

    private static String send(String channel, String account, int type) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(key(account), new Code(code, now() + CODE_TTL_MS));
        Integer n = codesSent.get(key(account));
        codesSent.put(key(account), n == null ? 1 : n + 1);
        sent.add(new Message(channel, account, code, type, now()));
        return code;
    }

    /** Whether the code is the live one last sent to the account; a right code is used up. */
    static synchronized boolean checkCode(String account, String code, boolean consume) {
        Code c = codes.get(key(account));
        if (c == null || c.expires < now() || code == null || !c.code.equals(code.trim())) {
            return false;
        }
        if (consume) {
            codes.remove(key(account));
        }
        return true;
    }

    static String token(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
