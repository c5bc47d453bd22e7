/*
 * The constructor runs one setup method per area; each registers lambdas through on() under the
 * route key of every path it serves, and a request reaches its handler as a Req of parameters,
 * path variables and caller uid. State lives in maps of Gson objects keyed by ids from one counter
 * starting at 10001, so ids never clash across kinds and a larger id is newer, which message
 * paging relies on. Handlers refuse by throwing Fail and push island-topic messages through the
 * static pushes consumer. Package-level methods like mint, rechargePaid and registerBot let tests
 * act as outside platforms.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.*;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in server part: the state the app's backend keeps (accounts, islands, members, groups,
 * channels, channel messages, posts, comments, replies, private chats, follows) and the handlers
 * of the endpoints that read and change it. Objects are kept as JSON with the field names of the
 * app's entity classes; Routes completes each answer to the shape the caller parses.
 */
final class Backend {
    interface H {
        JsonElement handle(Req r);
    }

    /** An answer with a non-zero status and a message. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Req {
        final Map<String, String> p;
        final Map<String, String> vars;
        final Long uid;

        Req(Map<String, String> p, Map<String, String> vars, Long uid) {
            this.p = p;
            this.vars = vars;
            this.uid = uid;
        }

        String s(String k) {
            String v = vars.get(k);
            return v != null ? v : p.get(k);
        }

        long l(String... keys) {
            for (String k : keys) {
                try {
                    String v = s(k);
                    if (v != null && !v.isEmpty()) return Long.parseLong(v.trim());
                } catch (NumberFormatException ignored) {
                }
            }
            return 0;
        }

        long me() {
            if (uid == null) throw new Fail(-1003, "登录已失效，请重新登录");
            return uid;
        }
    }

    static final String E = "com.seldetia.app.data.entity.";
    static final String USER = E + "user.UserInfoEntity", ISLAND = E + "island.IslandEntity",
            GROUP = E + "island.IslandGroupEntity", CHANNEL = E + "island.channel.IslandChannelEntity",
            MSG = E + "island.channel.IslandChannelCmtEntity", POST = E + "island.IsPostPublicEntity",
            COMMENT = E + "island.IsPostCommentPublicEntity", REPLY = E + "island.IsPostCommentReplyEntity",
            MEMBER = E + "island.IslandMemberEntity", CHAT = E + "chat.PrivateChatMsg",
            STOCK = E + "ac.AcStockPriceEntity", ROLE = E + "permission.DoRoleEntity";
    /** Parameters every request carries (interceptors) or that the server owns. */
    static final Set<String> COMMON = Set.of("clientType", "timestamp", "clientTime", "productId", "clientVersion",
            "clientBuild", "marketChannel", "version", "token", "uid", "apikey", "sig", "packageName", "id",
            "createTime", "islandId", "channelId");
    /** Island owner: every permission bit; member: view, @, send, react, post, comment, voice, hand. */
    static final String OWNER_PERM = Long.toHexString((1L << 25) - 1);
    static final String MEMBER_PERM = Long.toHexString(0x40L | 0x10L | 0x200L | 0x400L | 0x1000L | 0x2000L | 0x8000L
            | (1L << 21) | 0x10000L | 0x20000L | (1L << 23));

    final String baseUrl;
    final Map<String, H> handlers = new HashMap<>();
    /** Variable names of each handler's template, in order. */
    final Map<String, List<String>> handlerVars = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by the name in their url. */
    final Map<String, byte[]> files = new HashMap<>();
    /** Paths whose service is down, with how many more requests it fails (HTTP 500). */
    final Map<String, Integer> outages = new HashMap<>();
    /** Accounts with WeChat bound. */
    private final Set<Long> wechatBound = new HashSet<>();
    /** Codes a verified account deletion request hands out, by uid. */
    private final Map<String, Long> destroyCodes = new HashMap<>();
    private final Map<Long, JsonObject> privacy = new HashMap<>();
    private final Random random = new SecureRandom();
    private long nextId = 10001;
    private final Map<String, Long> phones = new HashMap<>(), tokens = new HashMap<>(), convIds = new HashMap<>();
    private final Map<Long, JsonObject> users = new LinkedHashMap<>(), islands = new LinkedHashMap<>(),
            groups = new LinkedHashMap<>(), channels = new LinkedHashMap<>(), msgs = new LinkedHashMap<>(),
            posts = new LinkedHashMap<>(), comments = new LinkedHashMap<>(), replies = new LinkedHashMap<>(),
            chats = new LinkedHashMap<>(), roles = new LinkedHashMap<>(), punishments = new LinkedHashMap<>(), joinConfigs = new HashMap<>(),
            complaints = new LinkedHashMap<>(), sortConfigs = new HashMap<>();
    private final Map<Long, Map<Long, JsonObject>> members = new HashMap<>();
    private final Set<String> blocks = new HashSet<>();
    private final Set<String> follows = new HashSet<>(), likes = new HashSet<>(), collects = new HashSet<>(),
            hiddenConvs = new HashSet<>(), subscriptions = new HashSet<>();
    private final Map<String, Long> readUpTo = new HashMap<>();
    private final Map<Long, Map<Long, JsonObject>> voices = new HashMap<>();

    Backend(String baseUrl) {
        this.baseUrl = baseUrl;
        account();
        islands();
        channels();
        pinsAndReactions();
        gadgets();
        posts();
        chats();
        stocks();
        handbook();
        payments();
        guests();
        socialCards();
        micQueue();
        lightOn();
        mqtt();
        games();
        islandAdmin();
        clientConfig();
        upgrades();
        channelSettings();
        inviteSettings();
        islandGifts();
        invites();
        nftPlatforms();
        poaps();
        miniProgramCodes();
    }

    /** A mini-program code: a QR image of the page and scene asked for, kept with the uploaded files. */
    private void miniProgramCodes() {
        on(r -> {
            int size = 160;
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try {
                com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                        .encode(r.s("page") + "?" + r.s("scene"), com.google.zxing.BarcodeFormat.QR_CODE, size, size);
                for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) img.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
                javax.imageio.ImageIO.write(img, "png", out);
            } catch (Exception e) {
                throw new Fail(1, "二维码生成失败");
            }
            String name = String.valueOf(id());
            files.put(name, out.toByteArray());
            return obj("url", baseUrl + "files/" + name);
        }, "/api/getTemporaryWxaQrCode");
    }

    /** The server's catalogue of chain platforms a wallet can be connected from. */
    private void nftPlatforms() {
        JsonArray plats = new JsonArray();
        plats.add(obj("id", 1, "displayName", "MetaMask", "name", "metamask", "icon", "", "type", "metamask", "goto", "", "multiAddr", 1));
        plats.add(obj("id", 2, "displayName", "U-Power", "name", "upower", "icon", "", "type", "upower", "goto", "", "multiAddr", 0));
        plats.add(obj("id", 7, "displayName", "优版权", "name", "ubanquan", "icon", "", "type", "common", "goto", "seldetia://bindChain?name=ubanquan", "multiAddr", 0));
        on(r -> obj("plats", plats.deepCopy()), "/chain/nft/plats");
        nftAccounts(plats);
    }

    /** Accounts bound by each user on the catalogue's platforms, by uid. */
    private final Map<Long, JsonArray> nftAddresses = new HashMap<>();

    /**
     * Binding a platform account by its mobile number: the platform's details, an SMS code, and on
     * the right code the bound account (its address is the bound mobile) kept for the user.
     */
    private void nftAccounts(JsonArray plats) {
        Function<Req, JsonObject> plat = r -> {
            for (JsonElement p : plats) {
                if (p.getAsJsonObject().get("id").getAsLong() == r.l("id")) return p.getAsJsonObject();
            }
            throw new Fail(1, "暂不支持该平台");
        };
        on(r -> plat.apply(r).deepCopy(), "/chain/nft/platinfo");
        on(r -> {
            plat.apply(r);
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(r.s("mobile"), code);
            System.out.println("[stub-server] SMS code for " + r.s("mobile") + ": " + code);
            return obj();
        }, "/chain/nft/wallet/bind/sms");
        on(r -> {
            JsonObject p = plat.apply(r);
            checkCode(r);
            smsCodes.remove(r.s("mobile"));
            String name = p.get("name").getAsString(), shown = p.get("displayName").getAsString();
            nftAddresses.computeIfAbsent(r.me(), k -> new JsonArray()).add(obj("id", id(), "plat", name, "issuer", name,
                    "uid", r.me(), "address", r.s("mobile"), "createTime", String.valueOf(System.currentTimeMillis()), "platName", shown));
            JsonArray bound = new JsonArray();
            bound.add(obj("status", 1, "message", "绑定成功", "address", r.s("mobile"), "platName", shown));
            return obj("list", bound);
        }, "/chain/nft/wallet/bind/confirm");
        on(r -> obj("list", nftAddresses.getOrDefault(r.me(), new JsonArray()).deepCopy()), "/chain/nft/list-addresses");
        on(r -> {
            nftAddresses.getOrDefault(r.me(), new JsonArray()).asList().removeIf(a -> a.getAsJsonObject().get("id").getAsLong() == r.l("addressId"));
            return obj();
        }, "/chain/nft/unbind-address");
        nftHoldings();
    }

    /** What the chain platforms hold, by "plat/address": nothing until a test mints an item there. */
    private final Map<String, JsonArray> nftHeld = new HashMap<>();

    /** The chain platform's part: an item now held by this address on this platform. */
    void mint(String plat, String address, String name, String imageUrl) {
        long now = System.currentTimeMillis();
        long id = id();
        nftHeld.computeIfAbsent(plat + "/" + address, k -> new JsonArray()).add(obj("id", id, "nftId", String.valueOf(id), "name", name,
                "image", imageUrl, "plat", plat, "issuer", plat, "address", address, "hide", 0, "link", "", "createTime", now, "updateTime", now));
    }

    /**
     * The items held by a user's bound accounts, read from the platforms as they hold them now: the
     * wall's list and count, one item's details, hiding it, and using its image as avatar or background.
     */
    private void nftHoldings() {
        Function<Long, List<JsonObject>> held = uid -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement a : nftAddresses.getOrDefault(uid, new JsonArray())) {
                JsonObject bound = a.getAsJsonObject();
                for (JsonElement n : nftHeld.getOrDefault(bound.get("plat").getAsString() + "/" + bound.get("address").getAsString(), new JsonArray())) {
                    JsonObject o = n.getAsJsonObject();
                    o.addProperty("uid", uid);
                    o.add("platName", bound.get("platName"));
                    out.add(o);
                }
            }
            return out;
        };
        Function<Req, JsonObject> mine = r -> held.apply(r.me()).stream().filter(o -> o.get("id").getAsLong() == r.l("id"))
                .findFirst().orElseThrow(() -> new Fail(1, "藏品不存在"));
        Function<Req, List<JsonObject>> wall = r -> { // the items of the user asked for; those he hid, to himself only
            long uid = r.l("userId") > 0 ? r.l("userId") : r.me();
            return held.apply(uid).stream().filter(o -> uid == r.me() || o.get("hide").getAsLong() == 0).collect(Collectors.toList());
        };
        on(r -> {
            JsonArray list = new JsonArray();
            wall.apply(r).forEach(o -> list.add(o.deepCopy()));
            return obj("list", list, "hasMore", false, "context", "");
        }, "/chain/nft/list-nft");
        on(r -> {
            long uid = r.l("userId") > 0 ? r.l("userId") : r.me();
            JsonObject u = user(uid);
            return obj("nickName", u.get("nickName"), "avatarUrl", u.get("avatarUrl"), "total", wall.apply(r).size(),
                    "usingNftAvatar", u.has("usingNftAvatar") ? u.get("usingNftAvatar") : new JsonPrimitive(0));
        }, "/chain/nft/user-info");
        on(r -> {
            for (JsonArray list : nftHeld.values()) {
                for (JsonElement n : list) if (n.getAsJsonObject().get("id").getAsLong() == r.l("id")) return n.deepCopy();
            }
            throw new Fail(1, "藏品不存在");
        }, "/chain/nft/nftInfo");
        on(r -> {
            mine.apply(r).addProperty("hide", r.l("hide"));
            return obj();
        }, "/chain/nft/change/hide");
        on(r -> {
            mine.apply(r);
            JsonObject u = user(r.me());
            u.addProperty("avatarUrl", r.s("avatarUrl"));
            u.addProperty("nftId", r.s("id"));
            u.addProperty("usingNftAvatar", 1);
            return obj();
        }, "/chain/nft/set-avatar");
        on(r -> {
            mine.apply(r);
            JsonObject u = user(r.me());
            u.addProperty("backgroundUrl", r.s("backgroundUrl"));
            u.addProperty("nftBackgroundId", r.s("id"));
            return obj();
        }, "/chain/nft/setBackground");
    }

    /** POAPs (island medals): cast on the platform, so none until a test casts one; their holders, by poap id. */
    private final Map<Long, JsonObject> poaps = new LinkedHashMap<>();
    private final Map<Long, Map<Long, JsonObject>> poapHolders = new HashMap<>();
    private final Map<String, Long> poapWorn = new HashMap<>(); // "uid>islandId" -> the poap shown

    /** The POAP platform's part: a medal of the island, on a chain platform, with this many to claim. */
    void castPoap(long islandId, String name, String imageUrl, String plat, int count) {
        long id = id();
        poaps.put(id, obj("id", id, "islandId", islandId, "name", name, "imageUrl", imageUrl, "plat", plat, "count", count, "address", "poap-" + id));
    }

    /**
     * The island's medals and mine among them (status 0 held, 1 worn, 2 to claim, 3 all claimed), a
     * medal's details (status 0 held, 1 all claimed, 2 to claim) and holders, claiming one with the
     * account bound on its platform, and wearing one.
     */
    private void poaps() {
        Function<Long, Map<Long, JsonObject>> holders = id -> poapHolders.computeIfAbsent(id, k -> new LinkedHashMap<>());
        Function<Req, JsonObject> poap = r -> Optional.ofNullable(poaps.get(r.l("poapId"))).orElseThrow(() -> new Fail(1, "勋章不存在"));
        BiFunction<JsonObject, Long, JsonObject> item = (p, uid) -> {
            Map<Long, JsonObject> h = holders.apply(id(p));
            JsonArray avatars = new JsonArray();
            h.keySet().forEach(u -> avatars.add(pick(user(u), "avatarUrl")));
            return obj("id", id(p), "name", p.get("name"), "imageUrl", p.get("imageUrl"), "hasCount", h.size(), "userAvatars", avatars,
                    "receiveTime", h.containsKey(uid) ? h.get(uid).get("receiveTime") : null, "status", h.containsKey(uid)
                    ? (Objects.equals(poapWorn.get(uid + ">" + p.get("islandId")), id(p)) ? 1 : 0) : h.size() < p.get("count").getAsInt() ? 2 : 3);
        };
        on(r -> page(poaps.values().stream().filter(p -> p.get("islandId").getAsLong() == r.l("islandId"))
                .map(p -> item.apply(p, r.uid)).collect(Collectors.toList()), r), "/poap/queryAllPoapList");
        on(r -> page(poaps.values().stream().filter(p -> p.get("islandId").getAsLong() == r.l("islandId")
                && holders.apply(id(p)).containsKey(r.me())).map(p -> item.apply(p, r.uid)).collect(Collectors.toList()), r), "/poap/queryOneselfPoapList");
        on(r -> {
            JsonObject p = poap.apply(r), i = island(p.get("islandId").getAsLong()), owner = user(i.get("uid").getAsLong()), o = p.deepCopy();
            JsonObject mine = holders.apply(id(p)).get(r.uid);
            o.add("islandName", i.get("title"));
            o.add("coverUrl", i.get("coverUrl"));
            o.add("nickName", owner.get("nickName"));
            o.add("avatarUrl", owner.get("avatarUrl"));
            o.addProperty("status", mine != null ? 0 : holders.apply(id(p)).size() < p.get("count").getAsInt() ? 2 : 1);
            if (mine != null) o.add("receiveTime", mine.get("receiveTime"));
            return o;
        }, "/poap/queryPoapDetail");
        on(r -> page(holders.apply(id(poap.apply(r))).values().stream().map(h -> withUser(h.deepCopy())).collect(Collectors.toList()), r),
                "/poap/queryPoapDetailHasUser");
        on(r -> {
            JsonObject p = poap.apply(r);
            Map<Long, JsonObject> h = holders.apply(id(p));
            if (h.containsKey(r.me())) throw new Fail(1, "已领取该勋章");
            if (h.size() >= p.get("count").getAsInt()) throw new Fail(1, "勋章已被领完了");
            JsonElement bound = nftAddresses.getOrDefault(r.me(), new JsonArray()).asList().stream()
                    .filter(a -> str(a.getAsJsonObject(), "plat").equals(str(p, "plat"))).findFirst()
                    .orElseThrow(() -> new Fail(1, "请先绑定钱包"));
            h.put(r.me(), obj("id", id(), "uid", r.me(), "address", bound.getAsJsonObject().get("address"),
                    "receiveTime", String.valueOf(System.currentTimeMillis())));
            return obj();
        }, "/poap/getPoap");
        on(r -> {
            if (!holders.apply(id(poap.apply(r))).containsKey(r.me())) throw new Fail(1, "未持有该勋章");
            if (r.l("inUser") == 1) poapWorn.put(r.me() + ">" + r.l("islandId"), r.l("poapId"));
            else poapWorn.remove(r.me() + ">" + r.l("islandId"));
            return obj();
        }, "/poap/wearPoap");
    }

    void on(H h, String... paths) {
        for (String p : paths) {
            handlers.put(Routes.key(p), h);
            handlerVars.put(Routes.key(p), new Routes.Route(Routes.norm(p)).vars);
        }
    }

    /**
     * The client config every app fetches at start: the server's plain default, held here (the
     * slow-mode choices a channel's speak limit is picked from; the other switches off).
     */
    private final JsonObject clientConfig = obj("slowModeList", slowModes("无限制", 0, "5秒", 5, "30秒", 30, "1分钟", 60, "5分钟", 300));

    private static JsonArray slowModes(Object... labelAndSeconds) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < labelAndSeconds.length; i += 2) list.add(obj("label", labelAndSeconds[i], "duration", labelAndSeconds[i + 1]));
        return list;
    }

    private void clientConfig() {
        on(r -> clientConfig.deepCopy(), "/api/dodo/client/configs");
    }

    /** The version the server offers as an update: none until a test publishes one. */
    private JsonObject upgrade;

    /** Publishing a version: its build, the reminder mode (-2 forced), what it brings and its package url. */
    void offerUpgrade(String version, long build, int upgradeRemind, String updateInfo, String link) {
        upgrade = obj("version", version, "build", build, "upgradeRemind", upgradeRemind, "updateInfo", updateInfo, "link", link);
    }

    private void upgrades() {
        on(r -> {
            if (upgrade == null || upgrade.get("build").getAsLong() <= r.l("clientBuild")) return obj("canUpgrade", false);
            JsonObject o = upgrade.deepCopy();
            o.addProperty("canUpgrade", true);
            return o;
        }, "/vcs/check-upgrade");
    }

    Long uidOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ------------------------------------------------------------------ account

    /** The key pair real-name applications are sealed with. */
    private final java.security.KeyPair identityKeys = rsaKeys();

    private static java.security.KeyPair rsaKeys() {
        try {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void account() {
        on(r -> {
            String mobile = r.s("mobile");
            if (mobile == null || mobile.isEmpty()) throw new Fail(1, "请输入手机号码");
            // A slider answer, when sent, must carry its token, session and signature.
            for (String k : List.of("afsToken", "afsSessionId", "afsSig")) {
                if (r.p.containsKey(k) && Objects.toString(r.s(k), "").isBlank()) throw new Fail(1, "滑动验证失败，请重试");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(mobile, code);
            System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
            return obj("status", 0, "message", "");
        }, "/smsV2/send", "/api/sms");
        on(r -> {
            checkCode(r);
            return obj();
        }, "/smsV2/validCode");
        on(r -> {
            checkCode(r);
            String mobile = r.s("mobile");
            Long owner = phones.get(mobile);
            if (owner != null && owner != r.me()) throw new Fail(1, "该手机号已被绑定");
            smsCodes.remove(mobile);
            JsonObject u = user(r.me());
            phones.values().remove(r.me());
            phones.put(mobile, r.me());
            u.addProperty("mobile", mobile);
            u.addProperty("countryCode", r.s("countryCode"));
            return obj();
        }, "/accountV2/bindMobile");
        on(r -> { // the old number's code (checked before) and the new number's code move the account to the new number
            JsonObject u = user(r.me());
            String old = str(u, "mobile"), mobile = r.s("mobile");
            if (!old.equals(r.s("unbindMobile")) || !Objects.equals(r.s("unbindCode"), smsCodes.get(old))) throw new Fail(1, "验证码错误");
            checkCode(r);
            Long owner = phones.get(mobile);
            if (owner != null && owner != r.me()) throw new Fail(1, "该手机号已被绑定");
            smsCodes.remove(old);
            smsCodes.remove(mobile);
            phones.remove(old);
            phones.put(mobile, r.me());
            u.addProperty("mobile", mobile);
            u.addProperty("countryCode", r.s("countryCode"));
            return obj();
        }, "/accountV2/updateMobile", "/accountV2/updateMobile/oversea");
        on(r -> { // the test page's 解绑手机: the account keeps no number
            JsonObject u = user(r.me());
            phones.values().remove(r.me());
            u.addProperty("mobile", "");
            u.addProperty("countryCode", "");
            return obj();
        }, "/accountV2/unbindMobile");
        // Real-name verification: the identity is sent sealed with the server's public key; an application
        // whose name and ID number read well gets the certification id the face check runs under.
        on(r -> {
            JsonArray keys = new JsonArray();
            keys.add("1");
            keys.add(Base64.getEncoder().encodeToString(identityKeys.getPublic().getEncoded()));
            return obj("list", keys);
        }, "/api/rsa/keys");
        on(r -> {
            String[] identity;
            try {
                javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(javax.crypto.Cipher.DECRYPT_MODE, identityKeys.getPrivate());
                identity = new String(c.doFinal(Base64.getMimeDecoder().decode(r.s("identityInfo"))), java.nio.charset.StandardCharsets.UTF_8).split(",");
            } catch (java.security.GeneralSecurityException | RuntimeException e) {
                throw new Fail(-61, "验证失败，请重试");
            }
            if (identity.length != 2 || identity[0].isBlank() || !identity[1].matches("\\d{17}[\\dXx]")) throw new Fail(1, "请输入正确信息");
            r.me();
            return obj("certifyId", UUID.randomUUID().toString().replace("-", ""));
        }, "/accountV2/identity/verify/apply");
        on(r -> {
            JsonObject u = user(r.me());
            String mobile = u.has("mobile") ? u.get("mobile").getAsString() : "";
            if (!"mobile".equals(r.s("loginType")) || !Objects.equals(r.s("code"), smsCodes.get(mobile))) {
                throw new Fail(1, "验证码错误");
            }
            smsCodes.remove(mobile);
            String code = UUID.randomUUID().toString();
            destroyCodes.put(code, r.me());
            return obj("code", code);
        }, "/account/verify-destroy-account");
        on(r -> {
            long me = r.me();
            if (!Objects.equals(destroyCodes.remove(r.s("code")), me)) throw new Fail(1, "验证已失效，请重新验证");
            // an island the account came to own after the check is refused in the answer's own status
            if (islands.values().stream().anyMatch(i -> i.get("uid").getAsLong() == me)) return obj("status", 1, "message", "请先处理你创建的岛");
            return destroy(me);
        }, "/account/immediate-destroy-account");
        on(r -> destroy(r.me()), "/account/destroyAccount"); // the test page's 注销账户: as the immediate destroy, with no code asked
        on(r -> {
            checkCode(r);
            String mobile = r.s("mobile");
            smsCodes.remove(mobile);
            Long uid = phones.get(mobile);
            boolean created = uid == null;
            if (created) {
                uid = id();
                long now = System.currentTimeMillis();
                JsonObject u = obj("uid", uid, "dNo", uid, "mobile", mobile, "countryCode", r.s("countryCode"),
                        "nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                        "avatarUrl", baseUrl + "avatar/" + uid + ".png", "status", 3, "sex", -1, "createTime", now);
                users.put(uid, u);
                phones.put(mobile, uid);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, uid);
            return accountData(uid, token, created);
        }, "/login/v2", "/login/v2/oversea");
        on(r -> {
            throw new Fail(1, "账号或密码错误");
        }, "/login");
        on(r -> {
            tokens.values().removeIf(v -> v.equals(r.uid));
            return new JsonPrimitive(true);
        }, "/logout");
        on(r -> {
            long me = r.me();
            String token = tokens.entrySet().stream().filter(e -> e.getValue() == me).map(Map.Entry::getKey).findFirst().orElse("");
            return accountData(me, token, false);
        }, "/account/getUserInfoByToken");
        on(r -> {
            JsonObject u = user(r.l("otherUid"));
            long uid = u.get("uid").getAsLong();
            JsonObject ext = islandExt(r.l("islandId"), uid);
            if (r.uid != null) ext.addProperty("countBothJoinedIsland", islands.values().stream().filter(i -> isMember(i, r.uid) && isMember(i, uid)).count());
            // the profile's follow button reads extInfo.relationship; its counts (and the 我的 tab's) extInfo's too
            return obj("user", u.deepCopy(), "relationship", relationship(r.uid, uid), "extInfo", followState(ext, r.uid, uid));
        }, "/user/{otherUid}");
        on(r -> {
            JsonObject u = user(r.l("otherUid"));
            long uid = u.get("uid").getAsLong();
            return followState(pick(u, "uid", "nickName", "avatarUrl", "sign", "sex"), r.uid, uid);
        }, "/user/{otherUid}/someInfos", "/user/{otherUid}/someInfosV2");
        on(r -> {
            JsonObject u = user(r.me());
            // The profile editor sends the changed fields as one JSON object in accountJson.
            Map<String, String> p = new HashMap<>(r.p);
            if (r.s("accountJson") != null) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(r.s("accountJson")).getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) p.put(e.getKey(), e.getValue().getAsString());
                }
            }
            assign(u, USER, p, "mobile", "-");
            return u.deepCopy();
        }, "/account/update");
        on(r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : parseArray(r.s("uidJson"))) {
                JsonObject u = users.get(e.getAsLong());
                if (u != null) list.add(userBrief(u, "uid"));
            }
            return obj("list", list);
        }, "/island/v3/islands/{islandId}/users/base-info");
        on(r -> {
            user(r.l("userId"));
            follows.add(r.me() + ">" + r.l("userId"));
            actedAt.put(r.me() + ">" + r.l("userId"), System.currentTimeMillis());
            return obj();
        }, "/user/{userId}/follow");
        on(r -> {
            follows.remove(r.me() + ">" + r.l("userId"));
            return obj();
        }, "/user/{userId}/unfollow");
        on(r -> followList(r, true), "/user/{userId}/following");
        on(r -> followList(r, false), "/user/{userId}/followers");
        on(r -> {
            JsonArray a = new JsonArray();
            for (String o : Objects.toString(r.s("otherUids"), "").split(",")) {
                if (!o.trim().isEmpty()) a.add(follows.contains(r.l("uid") + ">" + o.trim()));
            }
            return a;
        }, "/user/{uid}/followStatus");
        on(r -> {
            blocks.add(r.me() + ">" + user(r.l("blockUid")).get("uid").getAsLong());
            return obj("status", true);
        }, "/user/setIntoMyBlackList");
        on(r -> {
            blocks.remove(r.me() + ">" + r.l("blockUid"));
            return obj("status", false);
        }, "/user/removeFromMyBlackList");
        on(r -> {
            JsonArray list = new JsonArray();
            for (String b : blocks) {
                String[] ab = b.split(">");
                if (Long.parseLong(ab[0]) == r.me()) list.add(userBrief(user(Long.parseLong(ab[1])), "uid"));
            }
            return obj("list", list);
        }, "/user/blacklist");
        // Private-message privacy: the switch and the islands whose members may write to the user.
        on(r -> privacy.computeIfAbsent(r.me(), k -> obj("islandIdList", new JsonArray(), "open", 0)).deepCopy(),
                "/account/chat/setting/list");
        on(r -> {
            JsonObject o = privacy.computeIfAbsent(r.me(), k -> obj("islandIdList", new JsonArray(), "open", 0));
            if (r.s("open") != null) o.addProperty("open", r.l("open"));
            if (r.l("islandId") != 0 && !o.getAsJsonArray("islandIdList").contains(new JsonPrimitive(r.l("islandId")))) {
                o.getAsJsonArray("islandIdList").add(island(r.l("islandId")).get("id"));
            }
            return o.deepCopy();
        }, "/account/chat/setting/create");
        on(r -> {
            JsonObject o = privacy.get(r.me());
            if (o != null) o.getAsJsonArray("islandIdList").remove(new JsonPrimitive(r.l("islandId")));
            return obj();
        }, "/account/chat/setting/delete");
        on(r -> { // StubServer serves the stored bytes at the url
            String data = r.p.get("file");
            if (data == null) throw new Fail(1, "请选择文件");
            String name = String.valueOf(id());
            files.put(name, data.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            return obj("url", baseUrl + "files/" + name);
        }, "/api/file/upload");
        on(r -> { // a WeChat sign-in code binds WeChat to the account
            if (Objects.toString(r.s("code"), "").isEmpty()) throw new Fail(1, "微信授权失败");
            wechatBound.add(r.me());
            return obj();
        }, "/account/bindWechat");
        on(r -> obj("bindWechatStatus", r.uid != null && wechatBound.contains(r.uid) ? 1 : 0), "/account/bindThirdAccountStatus");
        on(r -> { // no Alipay account can be bound here
            r.me();
            throw new Fail(1, "暂不支持绑定支付宝");
        }, "/account/bindAlipay");
    }

    /** The account is gone: its number signs up anew and its sessions end. */
    private JsonObject destroy(long me) {
        phones.values().remove(me);
        tokens.values().removeIf(v -> v == me);
        return obj();
    }

    private void checkCode(Req r) {
        String mobile = r.s("mobile"), code = r.s("code");
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) throw new Fail(1, "验证码错误");
    }

    private JsonObject accountData(long uid, String token, boolean created) {
        return obj("accountInfo", user(uid).deepCopy(),
                "tokenInfo", obj("token", token, "tokenExpireTime", System.currentTimeMillis() + 30L * 86400_000L),
                "fromReg", created,
                "followCount", follows.stream().filter(f -> f.startsWith(uid + ">")).count(),
                "followerCount", follows.stream().filter(f -> f.endsWith(">" + uid)).count(),
                "temporaryBlock", false);
    }

    private JsonObject user(long uid) {
        JsonObject u = users.get(uid);
        if (u == null) throw new Fail(1, "用户不存在");
        return u;
    }

    /** UserInfoResultEntity.relationship: 0 none, 1 the other follows me (fan), 2 I follow the other. */
    private int relationship(Long me, long other) {
        return me == null ? 0 : follows.contains(me + ">" + other) ? 2 : follows.contains(other + ">" + me) ? 1 : 0;
    }

    /** Adds relationship (0 none, 1 I follow the user, 2 both ways) and the user's followCount / followerCount to o. */
    private JsonObject followState(JsonObject o, Long me, long uid) {
        boolean mine = me != null && follows.contains(me + ">" + uid);
        o.addProperty("relationship", mine && follows.contains(uid + ">" + me) ? 2 : mine ? 1 : 0);
        o.addProperty("followCount", follows.stream().filter(f -> f.startsWith(uid + ">")).count());
        o.addProperty("followerCount", follows.stream().filter(f -> f.endsWith(">" + uid)).count());
        return o;
    }

    private JsonObject userBrief(JsonObject u, String idKey) {
        JsonObject o = pick(u, "nickName", "avatarUrl", "sign", "sex");
        o.add(idKey, u.get("uid"));
        if (!idKey.equals("uid")) o.add("uid", u.get("uid"));
        return o;
    }

    private JsonObject followList(Req r, boolean following) {
        long uid = r.l("userId");
        List<JsonObject> list = new ArrayList<>();
        for (String f : follows) {
            String[] ab = f.split(">");
            if (Long.parseLong(ab[following ? 0 : 1]) == uid) {
                JsonObject u = users.get(Long.parseLong(ab[following ? 1 : 0]));
                if (u != null) list.add(userBrief(u, "uid"));
            }
        }
        return page(list, r);
    }

    // ------------------------------------------------------------------ islands, members, groups

    /** Join applications to islands that ask questions, kept until the owner decides. */
    private final Map<Long, JsonObject> joinApplies = new LinkedHashMap<>();
    /** Each island's quiz bank (join type 6), by island id. */
    private final Map<Long, JsonArray> joinQuestions = new HashMap<>();

    private void islands() {
        on(r -> {
            long me = r.me(), id = id(), now = System.currentTimeMillis();
            JsonObject i = obj("id", id, "uid", me, "gNo", id, "createTime", now, "lastUpdateTime", now,
                    "joinAuth", 1, "viewAuth", 1, "open", 1, "defaultChannelId", 0);
            assign(i, ISLAND, r.p);
            islands.put(id, i);
            addMember(id, me, true);
            return islandResult(i, me);
        }, "/island/create", "/island/v3/islands/create", "/island/v4/islands/create");
        on(r -> { // the server's catalogue of island templates
            JsonArray list = new JsonArray();
            String[] titles = {"Gaming", "Study", "Fan club"};
            for (int n = 0; n < titles.length; n++) {
                list.add(obj("islandMouldId", n + 1, "title", titles[n], "description", titles[n] + " island", "coverUrl", ""));
            }
            return list;
        }, "/island/v4/islands/moulds");
        on(r -> islandResult(island(r.l("islandId")), r.uid), "/island/v3/islands/{islandId}", "/island/v2/info");
        on(r -> islandResult(islands.values().stream().filter(i -> i.get("gNo").getAsLong() == r.l("gno"))
                .findFirst().orElseThrow(() -> new Fail(1, "群不存在")), r.uid), "/island/v3/islands/gno/{gno}", "/island/v2/gno/{gno}");
        on(r -> {
            JsonObject i = island(r.l("islandId", "id"));
            assign(i, ISLAND, r.p, "gNo", "-");
            i.addProperty("lastUpdateTime", System.currentTimeMillis());
            return islandResult(i, r.uid);
        }, "/island/update", "/island/v4/islands/{islandId}/update", "/island/v3/islands/{islandId}/update/permission");
        on(r -> {
            long me = r.me();
            JsonArray list = new JsonArray();
            for (JsonObject i : islands.values()) if (isMember(i, me)) list.add(islandSimple(i, me));
            return obj("list", list, "config", folderConfigs.containsKey(me) ? folderConfigs.get(me).deepCopy() : null);
        }, "/island/v3/user/@me/islands", "/island/v2/user/@me/islands");
        on(r -> {
            long me = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : islands.values()) {
                if (i.get("uid").getAsLong() == me) {
                    JsonObject o = pick(i, "id", "title", "coverUrl", "defaultChannelId");
                    o.addProperty("owner", true);
                    list.add(o);
                }
            }
            return page(list, r);
        }, "/island/v3/user/@me/islands/own");
        on(r -> {
            String q = Objects.toString(r.s("query"), "").trim();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : islands.values()) {
                if (q.isEmpty() || str(i, "title").contains(q) || str(i, "gNo").equals(q)) list.add(islandOut(i, r.uid));
            }
            return page(list, r);
        }, "/island/listDiscoverIsland", "/island/listDiscoverIslandV2", "/island/listDiscoverIslandV3",
                "/island/v3/islands/discovery", "/island/islandSearch", "/island/islandSearchV2",
                "/island/v3/islands/discovery/search");
        on(r -> {
            JsonObject i = island(r.l("islandId"));
            long me = r.me(), now = System.currentTimeMillis();
            if (!isMember(i, me) && punishments.values().stream().anyMatch(p -> p.get("islandId").getAsLong() == id(i) && p.get("uid").getAsLong() == me
                    && p.get("type").getAsInt() == 3 && (p.get("expireTime").getAsLong() == 0 || p.get("expireTime").getAsLong() > now))) {
                throw new Fail(1, "你已被该群封禁，无法加入"); // a ban keeps him out until it is lifted (or runs out, where it has an end)
            }
            int right = 0, passNum = 0, type = isMember(i, me) || !joinConfigs.containsKey(id(i)) ? 1 : joinConfigs.get(id(i)).get("joinType").getAsInt();
            if (type == 6) {
                // a quiz: each chosen answer against the bank's correct one; enough right lets the joiner in
                JsonArray got = JsonParser.parseString(r.s("requestJsonData")).getAsJsonObject().getAsJsonArray("contentList"),
                        bank = joinQuestions.getOrDefault(id(i), new JsonArray());
                passNum = joinConfigs.get(id(i)).getAsJsonObject("joinIslandExt").get("passNum").getAsInt();
                for (int n = 0; n < Math.min(got.size(), bank.size()); n++) {
                    for (JsonElement a : bank.get(n).getAsJsonObject().getAsJsonArray("answerList")) {
                        if (a.getAsJsonObject().get("correct").getAsBoolean() && a.getAsJsonObject().get("content").equals(got.get(n))) right++;
                    }
                }
                if (right < passNum) return obj("island", Routes.nul(), "member", Routes.nul(), "pass", 0, "joinAuth", i.get("joinAuth"),
                        "correctNum", right, "passNum", passNum, "joinApply", Routes.nul());
            } else if (type == 5) {
                // one question: the typed answer against the owner's; a right one lets the joiner in
                String got = r.s("requestJsonData") == null ? "" : JsonParser.parseString(r.s("requestJsonData")).getAsJsonObject()
                        .getAsJsonArray("contentList").get(0).getAsString();
                if (!got.equals(str(joinConfigs.get(id(i)).getAsJsonArray("configList").get(0).getAsJsonObject(), "answer"))) {
                    throw new Fail(1, "答案错误");
                }
            } else if (type != 1) {
                StringBuilder reason = new StringBuilder(Objects.toString(r.s("reason"), "")); // a form's reply, or the answers sent
                if (r.s("requestJsonData") != null) {
                    for (JsonElement a : JsonParser.parseString(r.s("requestJsonData")).getAsJsonObject().getAsJsonArray("contentList")) {
                        reason.append(reason.length() == 0 ? "" : " ").append(a.getAsString());
                    }
                }
                JsonObject a = obj("id", id(), "islandId", id(i), "islandTitle", i.get("title"), "uid", me, "reason", reason, "resourceJson",
                        r.s("resourceJson"), "status", 1, "createTime", now, "lastUpdateTime", now, "inviteCode", r.s("inviteCode"));
                joinApplies.put(id(a), a);
                return obj("island", Routes.nul(), "member", Routes.nul(), "pass", 0, "joinAuth", i.get("joinAuth"),
                        "joinApply", withUser(a.deepCopy()));
            }
            JsonObject m = isMember(i, me) ? members.get(i.get("id").getAsLong()).get(me) : addMember(i.get("id").getAsLong(), me, false);
            invitedBy(i, me, r.s("inviteCode"));
            return obj("island", islandOut(i, me), "member", memberOut(m), "pass", 1, "joinAuth", i.get("joinAuth"),
                    "correctNum", right, "passNum", passNum, "joinApply", Routes.nul());
        }, "/island/join", "/island/v3/islands/{islandId}/join", "/island/v4/islands/{islandId}/join");
        on(r -> {
            JsonObject i = island(r.l("islandId"));
            long me = r.me();
            if (i.get("uid").getAsLong() == me) throw new Fail(1, "群主不能退出群，请先转让或解散");
            members.get(i.get("id").getAsLong()).remove(me);
            return obj();
        }, "/island/leave", "/island/v3/islands/{islandId}/leave");
        on(r -> {
            JsonObject i = island(r.l("islandId"));
            if (i.get("uid").getAsLong() != r.me()) throw new Fail(1, "只有群主可以解散群");
            long id = i.get("id").getAsLong();
            islands.remove(id);
            members.remove(id);
            groups.values().removeIf(g -> g.get("islandId").getAsLong() == id);
            channels.values().removeIf(c -> c.get("islandId").getAsLong() == id);
            return obj();
        }, "/island/dismiss", "/island/v3/islands/{islandId}/dismiss");
        on(r -> {
            JsonObject i = ownIsland(r);
            long kick = r.l("kickUid", "userId");
            if (kick == i.get("uid").getAsLong()) throw new Fail(1, "不能移除群主");
            members.get(i.get("id").getAsLong()).remove(kick);
            logAction(id(i), r.me(), 4, kick, null);
            return obj();
        }, "/island/kick");
        on(r -> {
            island(r.l("islandId"));
            List<JsonObject> list = new ArrayList<>();
            String q = Objects.toString(r.s("keyword"), Objects.toString(r.s("query"), "")).trim();
            for (JsonObject m : members.get(r.l("islandId")).values()) {
                JsonObject o = memberOut(m);
                boolean inRole = r.l("roleId") <= 0 || roleMembers.getOrDefault(r.l("roleId"), Map.of()).containsKey(m.get("uid").getAsLong());
                if ((q.isEmpty() || str(o, "nickName").contains(q)) && inRole) list.add(o);
            }
            return page(list, r);
        }, "/island/listMember", "/island/v3/islands/{islandId}/members", "/islandIdentity/{islandId}/members");
        on(r -> {
            long islandId = r.l("islandId"), uid = r.l("userId");
            island(islandId);
            JsonObject m = members.get(islandId).get(uid == 0 ? r.me() : uid);
            if (m == null) throw new Fail(1, "该用户不是群成员");
            assign(m, MEMBER, r.p, "role", "-", "isOwner", "-");
            return obj("member", memberOut(m));
        }, "/island/updateMemberInfo", "/island/{islandId}/users/{userId}/modify",
                "/island/v3/islands/{islandId}/members/{userId}/update/nickname",
                "/island/v3/islands/{islandId}/members/{userId}/update/notify");
        on(r -> { // 昵称颜色: the colour of one of the caller's roles, or the default (roleId 0), kept on his member
            JsonObject i = island(r.l("islandId")), m = isMember(i, r.me()) ? members.get(id(i)).get(r.me()) : null, role = null;
            if (m == null) throw new Fail(1, "该用户不是群成员");
            for (JsonElement e : rolesOfMember(id(i), r.me())) if (id(e.getAsJsonObject()) == r.l("roleId")) role = e.getAsJsonObject();
            if (role == null && r.l("roleId") != 0) throw new Fail(1, "身份组不存在");
            m.addProperty("customColorRoleId", r.l("roleId"));
            m.addProperty("color", role == null ? "#333333" : str(role, "color"));
            m.add("fancyColor", role == null || !role.has("fancyColor") ? Routes.nul() : role.get("fancyColor"));
            return obj();
        }, "/island/v3/islands/{islandId}/members/@me/custom-color/update");

        on(r -> {
            JsonObject i = island(r.l("islandId"));
            long id = id(), now = System.currentTimeMillis();
            JsonObject g = obj("id", id, "islandId", i.get("id"), "sort", groupsOf(i.get("id").getAsLong()).size(),
                    "status", 0, "createTime", now, "lastUpdateTime", now);
            assign(g, GROUP, r.p);
            groups.put(id, g);
            return obj("group", g.deepCopy());
        }, "/island/group/create", "/island/v3/islands/{islandId}/groups/create");
        on(r -> obj("group", group(r).deepCopy()), "/island/v3/islands/{islandId}/groups/{groupId}");
        on(r -> {
            JsonObject g = group(r);
            assign(g, GROUP, r.p);
            g.addProperty("lastUpdateTime", System.currentTimeMillis());
            return obj("group", g.deepCopy());
        }, "/island/group/update", "/island/v3/islands/{islandId}/groups/{groupId}/update");
        on(r -> {
            JsonObject g = group(r);
            groups.remove(g.get("id").getAsLong());
            for (JsonObject c : channels.values()) if (c.get("groupId").getAsLong() == g.get("id").getAsLong()) c.addProperty("groupId", 0);
            return obj();
        }, "/island/group/delete", "/island/v3/islands/{islandId}/groups/{groupId}/delete");

        on(r -> {
            JsonObject i = ownIsland(r);
            long id = id();
            JsonObject role = obj("id", id, "islandId", i.get("id"), "level", rolesOf(id(i)).size() + 1, "countMember", 0,
                    "color", "#333333", "permission", "0");
            assign(role, ROLE, r.p);
            roles.put(id, role);
            return obj("code", "role-" + id, "role", role.deepCopy());
        }, "/island/v4/islands/roles/create");
        on(r -> {
            island(r.l("islandId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject role : rolesOf(r.l("islandId"))) list.add(role.deepCopy());
            return page(list, r);
        }, "/island/v3/islands/{islandId}/roles");
        on(r -> {
            JsonObject i = ownIsland(r);
            JsonObject role = roleOf(i, r.l("roleId"));
            assign(role, ROLE, r.p, "level", "-", "countMember", "-");
            JsonArray list = new JsonArray();
            rolesOf(id(i)).forEach(o -> list.add(o.deepCopy()));
            return obj("list", list);
        }, "/island/v4/islands/roles/edit");
        on(r -> { // the role ids in their new order: the list is read in it, levels counting up from 1 as at creation
            JsonObject i = ownIsland(r);
            JsonArray list = new JsonArray();
            int level = 0;
            for (JsonElement e : JsonParser.parseString(r.s("json")).getAsJsonArray()) {
                JsonObject role = roles.remove(roleOf(i, e.getAsLong()).get("id").getAsLong());
                role.addProperty("level", ++level);
                roles.put(role.get("id").getAsLong(), role);
                list.add(role.deepCopy());
            }
            return obj("list", list);
        }, "/island/v3/islands/{islandId}/roles/resort");

        on(r -> { // 1 warning, 2 temporary mute (expireSecond), 3 ban (removed from the island)
            JsonObject i = ownIsland(r);
            long uid = r.l("userId"), id = id(), now = System.currentTimeMillis(), type = r.l("type");
            if (!isMember(i, uid)) throw new Fail(1, "该用户不是群成员");
            if (uid == i.get("uid").getAsLong()) throw new Fail(1, "不能处罚群主");
            JsonObject p = withUser(obj("id", id, "islandId", id(i), "uid", uid, "operatorUid", r.me(), "type", type,
                    "reason", Objects.toString(r.s("reason"), ""), "status", type == 2 ? 1 : 0, "createTime", now,
                    "lastUpdateTime", now, "expireTime", type == 2 ? now + 1000 * r.l("expireSecond") : 0));
            punishments.put(id, p);
            logAction(id(i), r.me(), (int) type, uid, r.s("reason"));
            if (type == 3) members.get(id(i)).remove(uid);
            return obj();
        }, "/island/v3/islands/{islandId}/members/{userId}/punish");
        on(r -> {
            island(r.l("islandId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : punishments.values()) {
                if (p.get("islandId").getAsLong() == r.l("islandId") && p.get("uid").getAsLong() == r.l("userId")) list.add(0, p.deepCopy());
            }
            return page(list, r);
        }, "/island/v3/islands/{islandId}/members/{userId}/punishments");
        on(r -> {
            ownIsland(r);
            for (JsonObject p : punishments.values()) {
                if (p.get("islandId").getAsLong() == r.l("islandId") && p.get("uid").getAsLong() == r.l("userId")
                        && p.get("type").getAsInt() == 2) p.addProperty("status", 0);
            }
            logAction(r.l("islandId"), r.me(), 5, r.l("userId"), null);
            return obj();
        }, "/island/v3/islands/{islandId}/members/{userId}/unmute");
        on(r -> {
            ownIsland(r);
            JsonObject p = punishments.get(r.l("punishmentId"));
            if (p == null || p.get("islandId").getAsLong() != r.l("islandId")) throw new Fail(1, "记录不存在");
            if (p.get("status").getAsInt() == 1) throw new Fail(1, "请先解除禁言");
            punishments.remove(r.l("punishmentId"));
            return obj();
        }, "/island/v3/islands/{islandId}/punishments/{punishmentId}/delete");
        // The platform's restrictions of an island, published to its visitors while they last.
        on(r -> {
            island(r.l("islandId"));
            JsonArray list = new JsonArray();
            for (JsonObject p : activeRestrictions(r.l("islandId"))) {
                JsonObject o = p.deepCopy();
                o.addProperty("remainTime", p.get("endTime").getAsLong() - System.currentTimeMillis());
                list.add(o);
            }
            return obj("list", list, "hasMore", false);
        }, "/island/punish/islands/{islandId}/publicities");
        on(r -> { // the owner's order of groups, channels and gadgets
            JsonObject i = ownIsland(r);
            for (JsonElement d : parseArray(r.s("deleteChannelIdArrayJson"))) { // the island's channels deleted with the new order
                JsonObject c = channels.get(d.getAsLong());
                if (c != null && c.get("islandId").getAsLong() == id(i)) channels.remove(d.getAsLong());
            }
            if (r.s("sortConfigJson") != null && r.s("sortConfigJson").startsWith("{")) {
                sortConfigs.put(id(i), sortKept(JsonParser.parseString(r.s("sortConfigJson")).getAsJsonObject()));
                for (JsonElement g : sortConfigs.get(id(i)).getAsJsonArray("list")) { // a channel is in the group that lists it
                    for (JsonElement it : g.getAsJsonObject().getAsJsonArray("list")) {
                        JsonObject c = channels.get(it.getAsJsonObject().get("id").getAsLong());
                        if (it.getAsJsonObject().get("type").getAsInt() == 1 && c != null && c.get("islandId").getAsLong() == id(i)) {
                            c.add("groupId", g.getAsJsonObject().get("groupId"));
                        }
                    }
                }
            }
            return obj("config", obj("sortConfig", sortConfigs.containsKey(id(i)) ? sortConfigs.get(id(i)).deepCopy() : obj("list", new JsonArray())));
        }, "/island/v3/islands/{islandId}/config/sort/update");
        on(r -> { // the mutes in force, newest first
            ownIsland(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : punishments.values()) {
                if (p.get("islandId").getAsLong() == r.l("islandId") && p.get("type").getAsInt() == 2 && p.get("status").getAsInt() == 1
                        && p.get("expireTime").getAsLong() > System.currentTimeMillis()) list.add(0, withUser(p.deepCopy()));
            }
            return page(list, r);
        }, "/island/v3/islands/{islandId}/punishments");
        on(r -> { // the banned users who have not come back, newest first; seen by those who may lift a ban (as the unban)
            JsonObject i = island(r.l("islandId"));
            if ((Long.parseLong(permission(i, r.me()), 16) & (0x4L | 0x8L)) == 0) throw new Fail(1, "没有权限");
            Map<Long, JsonObject> banned = new LinkedHashMap<>();
            for (JsonObject p : punishments.values()) {
                long uid = p.get("uid").getAsLong();
                if (p.get("islandId").getAsLong() == id(i) && p.get("type").getAsInt() == 3 && !isMember(i, uid)) {
                    banned.remove(uid);
                    banned.put(uid, withUser(obj("uid", uid)));
                }
            }
            List<JsonObject> list = new ArrayList<>(banned.values());
            Collections.reverse(list);
            return page(list, r);
        }, "/island/v3/islands/{islandId}/bans");
        on(r -> { // the join verification: a join type with its questions and where join notices go
            JsonObject i = ownIsland(r);
            JsonObject req = JsonParser.parseString(r.s("requestJsonData")).getAsJsonObject(), ext = req.getAsJsonObject("joinIslandExt");
            JsonArray configList = new JsonArray();
            for (JsonElement q : req.getAsJsonArray("questionList")) {
                String answer = "";
                for (JsonElement a : q.getAsJsonObject().getAsJsonArray("answerList")) {
                    if (a.getAsJsonObject().get("correct").getAsBoolean()) answer = a.getAsJsonObject().get("content").getAsString();
                }
                configList.add(obj("question", q.getAsJsonObject().get("question"), "answer", answer, "joinType", req.get("joinType")));
            }
            JsonObject channel = channels.get(ext.get("channelId").getAsLong());
            joinConfigs.put(id(i), obj("joinType", req.get("joinType"), "configList", configList, "joinIslandExt", obj("channelId",
                    ext.get("channelId"), "channelName", channel == null ? "" : str(channel, "title"), "islandId", id(i),
                    "passNum", ext.get("passNum"), "totalNum", configList.size(), "notifyType", ext.get("notifyType"))));
            return obj();
        }, "/island/v4/islands/{islandId}/join/config/create");
        on(r -> {
            JsonObject i = island(r.l("islandId"));
            JsonObject c = joinConfigs.containsKey(id(i)) ? joinConfigs.get(id(i)).deepCopy() : obj("joinType", 1, "configList", new JsonArray(),
                    "joinIslandExt", obj("channelId", 0, "channelName", "", "islandId", id(i), "passNum", 0, "totalNum", 0, "notifyType", 1));
            if (c.get("joinType").getAsInt() == 6) { // a quiz counts its kept bank (its config's own list is empty)
                c.getAsJsonObject("joinIslandExt").addProperty("totalNum", joinQuestions.getOrDefault(id(i), new JsonArray()).size());
            }
            return obj("configVO", c);
        }, "/island/v4/islands/{islandId}/join/config/all");
        on(r -> { // what a joiner is asked: the questions without their answers; a form's answer is the kind of reply it takes
            JsonObject i = island(r.l("islandId")), c = joinConfigs.getOrDefault(id(i), obj("joinType", 1, "configList", new JsonArray()));
            JsonArray questions = new JsonArray();
            for (JsonElement q : c.getAsJsonArray("configList")) {
                JsonArray answers = new JsonArray();
                if (c.get("joinType").getAsInt() == 2) answers.add(obj("content", q.getAsJsonObject().get("answer"), "correct", false));
                questions.add(obj("question", q.getAsJsonObject().get("question"), "answerList", answers));
            }
            for (JsonElement q : c.get("joinType").getAsInt() == 6 ? joinQuestions.getOrDefault(id(i), new JsonArray()) : new JsonArray()) {
                JsonObject o = q.getAsJsonObject().deepCopy(); // a quiz: the bank's questions, none of the options marked
                o.getAsJsonArray("answerList").forEach(a -> a.getAsJsonObject().addProperty("correct", false));
                questions.add(o);
            }
            return obj("configVO", obj("joinType", c.get("joinType"), "questionList", questions, "joinIslandExt", c.get("joinIslandExt")));
        }, "/island/v4/islands/{islandId}/join/config");
        on(r -> { // the owner's quiz bank: questions with four options, the correct ones marked
            joinQuestions.put(id(ownIsland(r)), JsonParser.parseString(r.s("requestJsonData")).getAsJsonObject().getAsJsonArray("questionList"));
            return obj();
        }, "/island/v4/islands/{islandId}/join/questions/create");
        on(r -> obj("list", joinQuestions.getOrDefault(id(island(r.l("islandId"))), new JsonArray()).deepCopy()),
                "/island/v4/islands/{islandId}/join/questions");
        on(r -> { // the applications to the caller's islands, newest first
            long me = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : joinApplies.values()) {
                JsonObject i = islands.get(a.get("islandId").getAsLong());
                if (i != null && i.get("uid").getAsLong() == me) list.add(0, withUser(a.deepCopy()));
            }
            return page(list, r);
        }, "/island/v4/members/join/apply");
        on(r -> { // the owner's decision: status 1 lets the applicant in, any other refuses
            JsonObject i = ownIsland(r), a = joinApplies.get(r.l("applyId"));
            if (a == null || a.get("islandId").getAsLong() != id(i)) throw new Fail(1, "申请不存在");
            long uid = a.get("uid").getAsLong();
            if (r.l("status") == 1 && !isMember(i, uid)) {
                addMember(id(i), uid, false);
                invitedBy(i, uid, str(a, "inviteCode"));
            }
            a.addProperty("status", r.l("status") == 1 ? 2 : -1);
            a.addProperty("operator", r.me());
            a.add("operatorNickName", users.get(r.me()).get("nickName"));
            a.addProperty("lastUpdateTime", System.currentTimeMillis());
            return obj();
        }, "/island/v3/islands/{islandId}/apply/{applyId}/handle");
        on(r -> { // the complaint categories the server offers
            JsonArray list = new JsonArray();
            String[] types = {"色情低俗", "政治敏感", "广告营销", "诈骗", "其他"};
            for (int n = 0; n < types.length; n++) list.add(obj("type", n + 1, "content", types[n]));
            return list;
        }, "/complaint/types");
        on(r -> {
            long me = r.me(), id = id();
            if (r.l("complaintType") == 0) throw new Fail(1, "请选择投诉类型");
            if (r.l("targetId") == 0) throw new Fail(1, "投诉对象不存在");
            JsonObject c = obj("id", id, "uid", me, "createTime", System.currentTimeMillis());
            for (String k : new String[] {"islandId", "targetUserId", "complaintType", "targetId", "targetType", "content", "imageListJson"}) {
                if (r.s(k) != null) c.addProperty(k, r.s(k));
            }
            complaints.put(id, c);
            return obj();
        }, "/complaint");
        on(r -> {
            long me = r.me();
            return obj("count", complaints.values().stream().filter(c -> c.get("uid").getAsLong() == me).count());
        }, "/complaint/count");
        on(r -> { // posted there as a forward message (type 4), which shows the related post; the note stays its content
            r.p.put("type", "4");
            return obj("islandChannelCmt", ((JsonObject) handlers.get(Routes.key("/island/v3/channels/{channelId}/messages/send"))
                    .handle(r)).get("message"));
        }, "/island/v3/messages/forward/to/channels/{channelId}");
        on(r -> { // the caller's islands, each with its channels of the types asked (typeArray "1,2"), to forward into
            long me = r.me();
            List<String> types = Arrays.asList(Objects.toString(r.s("typeArray"), "").split(","));
            JsonArray list = new JsonArray();
            for (JsonObject i : islands.values()) {
                if (!isMember(i, me)) continue;
                JsonObject o = islandSimple(i, me);
                JsonArray chans = new JsonArray();
                o.getAsJsonArray("channelList").forEach(c -> { if (types.contains(str(c.getAsJsonObject(), "type"))) chans.add(c); });
                o.add("channelList", chans);
                list.add(o);
            }
            return obj("list", list);
        }, "/island/v3/channels/for-forward");
        on(r -> { // wallets here hold no bells, so only a free channel can be subscribed
            JsonObject c = channel(r.l("channelId"));
            r.me();
            String bell = str(c, "subscriptionBell");
            if (!bell.isEmpty() && Double.parseDouble(bell) > 0) throw new Fail(5001009, "铃钱不足");
            subscriptions.add(id(c) + ">" + r.me());
            return obj();
        }, "/island/v5/subscription/channels/subscribe");
        on(r -> { // 共同的群: the islands where both the caller and the other user are members, paged
            long me = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : islands.values()) if (isMember(i, me) && isMember(i, r.l("otherUid"))) list.add(islandOut(i, me));
            return page(list, r);
        }, "/island/listBothJoinedIsland");
        on(r -> { // the caller's island rail order, folders of island ids as the app sends it; the joined list gives it back
            folderConfigs.put(r.me(), JsonParser.parseString(r.s("json")).getAsJsonObject());
            return obj("config", folderConfigs.get(r.me()).deepCopy());
        }, "/island/v3/island-folder/patch");
    }

    /** Each user's island rail order (IsFolderSortConfig), by uid. */
    private final Map<Long, JsonObject> folderConfigs = new HashMap<>();

    /**
     * The order the server keeps: each group's id and its items' type and id. What else the app
     * posts with an item (its whole channel, written by the app's own JSON writer) is not kept.
     */
    private static JsonObject sortKept(JsonObject config) {
        JsonArray groups = new JsonArray();
        for (JsonElement g : config.has("list") ? config.getAsJsonArray("list") : new JsonArray()) {
            JsonArray items = new JsonArray();
            JsonObject go = g.getAsJsonObject();
            for (JsonElement it : go.has("list") ? go.getAsJsonArray("list") : new JsonArray()) {
                items.add(obj("type", it.getAsJsonObject().get("type"), "id", it.getAsJsonObject().get("id")));
            }
            groups.add(obj("groupId", go.get("groupId"), "list", items));
        }
        return obj("list", groups);
    }

    private JsonObject island(long id) {
        JsonObject i = islands.get(id);
        if (i == null) throw new Fail(1, "群不存在");
        return i;
    }

    private List<JsonObject> rolesOf(long islandId) {
        return roles.values().stream().filter(o -> o.get("islandId").getAsLong() == islandId).collect(Collectors.toList());
    }

    private JsonObject group(Req r) {
        JsonObject g = groups.get(r.l("groupId", "id"));
        if (g == null) throw new Fail(1, "分组不存在");
        return g;
    }

    private List<JsonObject> groupsOf(long islandId) {
        return groups.values().stream().filter(g -> g.get("islandId").getAsLong() == islandId).collect(Collectors.toList());
    }

    private JsonObject addMember(long islandId, long uid, boolean owner) {
        JsonObject m = obj("id", id(), "uid", uid, "islandId", islandId, "role", owner ? 1 : 0, "isOwner", owner ? 1 : 0,
                "createTime", System.currentTimeMillis(), "roles", new JsonArray());
        members.computeIfAbsent(islandId, k -> new LinkedHashMap<>()).put(uid, m);
        return m;
    }

    private boolean isMember(JsonObject island, Long uid) {
        Map<Long, JsonObject> ms = members.get(island.get("id").getAsLong());
        return uid != null && ms != null && ms.containsKey(uid);
    }

    private String permission(JsonObject island, Long uid) {
        if (uid != null && island.get("uid").getAsLong() == uid) return OWNER_PERM;
        if (!isMember(island, uid)) return "40";
        return Long.toHexString(Long.parseLong(MEMBER_PERM, 16) | rights(rolesOfMember(id(island), uid))); // a member's own rights, and those his roles give
    }

    /** The permissions that the roles give together (each role's is hex; an empty one gives none). */
    private static long rights(JsonArray roles) {
        long perm = 0;
        for (JsonElement e : roles) perm |= Long.parseLong(str(e.getAsJsonObject(), "permission").isEmpty() ? "0" : str(e.getAsJsonObject(), "permission"), 16);
        return perm;
    }

    /** Member with its user's name and avatar; a group nickname set on the member wins. */
    private JsonObject memberOut(JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonObject u = users.get(m.get("uid").getAsLong());
        if (u != null) {
            if (str(o, "nickName").isEmpty()) o.add("nickName", u.get("nickName"));
            o.add("avatarUrl", u.get("avatarUrl"));
        }
        o.add("roles", rolesOfMember(m.get("islandId").getAsLong(), m.get("uid").getAsLong()));
        return o;
    }

    private JsonObject islandOut(JsonObject i, Long me) {
        JsonObject o = i.deepCopy();
        JsonObject owner = users.get(i.get("uid").getAsLong());
        if (owner != null) {
            o.add("nickName", owner.get("nickName"));
            o.add("avatarUrl", owner.get("avatarUrl"));
        }
        o.addProperty("isMember", isMember(i, me));
        o.addProperty("permission", permission(i, me));
        if (str(i, "open").equals("0")) o.addProperty("viewAuth", 2); // private: seen by members only (IslandEntity.VIEW_AUTH_MEMBER)
        o.addProperty("countMember", members.getOrDefault(i.get("id").getAsLong(), Map.of()).size());
        o.addProperty("unread", false);
        return o;
    }

    /** The platform's restrictions of islands (set only by a test's own call), by island. */
    private final Map<Long, List<JsonObject>> restrictions = new HashMap<>();

    /** The platform's part: the island is restricted for some minutes, for a reason, in the way described. */
    void restrictIsland(long islandId, String restrictDesc, String reason, long minutes) {
        long now = System.currentTimeMillis();
        JsonArray reasons = new JsonArray();
        reasons.add(reason);
        restrictions.computeIfAbsent(islandId, k -> new ArrayList<>()).add(obj("id", id(), "islandId", islandId, "status", 1,
                "restrictDesc", restrictDesc, "reasonList", reasons, "createTime", String.valueOf(now), "endTime", now + minutes * 60_000));
    }

    private List<JsonObject> activeRestrictions(long islandId) {
        return restrictions.getOrDefault(islandId, List.of()).stream()
                .filter(p -> p.get("endTime").getAsLong() > System.currentTimeMillis()).collect(Collectors.toList());
    }

    private JsonObject islandResult(JsonObject i, Long me) {
        boolean member = isMember(i, me);
        return obj("island", islandOut(i, me), "isMember", member, "isGiftsOpen", i.has("isGiftsOpen") && i.get("isGiftsOpen").getAsBoolean(),
                "member", member ? memberOut(members.get(i.get("id").getAsLong()).get(me)) : Routes.nul(), "isColorChoose",
                member && rolesOfMember(id(i), me).asList().stream().anyMatch(e -> !str(e.getAsJsonObject(), "color").isEmpty()),
                "permission", permission(i, me), "subConfig", islandTopic(id(i)), "restrict", obj("hasRestrict", !activeRestrictions(id(i)).isEmpty()),
                "config", obj("sortConfig", sortConfigs.containsKey(id(i)) ? sortConfigs.get(id(i)).deepCopy() : obj("list", new JsonArray())));
    }

    private JsonObject islandSimple(JsonObject i, long me) {
        JsonObject o = islandOut(i, me);
        o.addProperty("owner", i.get("uid").getAsLong() == me);
        JsonArray chans = new JsonArray();
        for (JsonObject c : channelsOf(i.get("id").getAsLong())) chans.add(pick(c, "id", "title", "type", "latestContentTimestamp"));
        o.add("channelList", chans);
        return o;
    }

    // ------------------------------------------------------------------ channels and their messages

    private void channels() {
        on(r -> {
            JsonObject i = island(r.l("islandId"));
            JsonArray list = new JsonArray(), groupList = new JsonArray();
            for (JsonObject c : channelsOf(i.get("id").getAsLong())) list.add(classify(c, r.uid));
            for (JsonObject g : groupsOf(i.get("id").getAsLong())) groupList.add(g.deepCopy());
            return obj("list", list, "listRealUser", Routes.nul(), "groupList", groupList);
        }, "/island/v5/islands/channels", "/island/v2/channels");
        on(r -> {
            JsonObject i = island(r.l("islandId"));
            long id = id(), now = System.currentTimeMillis();
            JsonObject c = obj("id", id, "islandId", i.get("id"), "type", 1, "groupId", 0, "sort", channelsOf(i.get("id").getAsLong()).size(),
                    "createTime", now, "lastUpdateTime", now, "latestContentTimestamp", now, "version", 5);
            assign(c, CHANNEL, r.p);
            channels.put(id, c);
            for (JsonElement e : parseArray(r.s("permissionsJson"))) { // overwrites chosen while creating, one for each role or member picked
                JsonObject p = e.getAsJsonObject();
                for (JsonElement rel : p.getAsJsonArray("relatedIds")) {
                    JsonObject o = rel.getAsJsonObject();
                    overwrite(id, o.get("type").getAsInt(), o.get("relatedId").getAsLong(), str(p, "allow"), str(p, "deny"));
                }
            }
            if (i.get("defaultChannelId").getAsLong() == 0 && c.get("type").getAsInt() == 1) i.addProperty("defaultChannelId", id);
            return channelResult(c, r.uid);
        }, "/island/v5/islands/channels/create", "/island/v4/islands/{islandId}/channels/create");
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            assign(c, CHANNEL, r.p, "type", "-");
            c.addProperty("lastUpdateTime", System.currentTimeMillis());
            if (r.p.containsKey("notice")) c.addProperty("noticeUpdateTime", System.currentTimeMillis());
            return channelResult(c, r.uid);
        }, "/island/v5/islands/channels/update", "/island/v3/islands/{islandId}/channels/{channelId}/update/notice");
        on(r -> { // the room's head count from its voice states and, in it, the caller's own, which the app keeps as its copy of him
            JsonObject c = channel(r.l("channelId")), out = channelResult(c, r.uid);
            Map<Long, JsonObject> room = voices.getOrDefault(id(c), new HashMap<>());
            JsonObject s = room.get(r.uid);
            out.getAsJsonObject("channel").add("voiceInfo", obj("voiceState", s == null ? null : withUser(s.deepCopy()),
                    "voiceMemberCount", room.size()));
            return out;
        }, "/island/v3/channels/{channelId}", "/island/v5/channels/info");
        // Joining a voice channel puts the user's voice state in it; the engine's room is the channel's.
        on(r -> {
            JsonObject c = channel(r.l("channelId")), out = channelResult(c, r.uid);
            if (c.get("type").getAsInt() != 2) return out;
            long me = r.me(), cid = id(c), now = System.currentTimeMillis();
            Map<Long, JsonObject> in = voices.computeIfAbsent(cid, k -> new LinkedHashMap<>());
            JsonObject s = in.computeIfAbsent(me, k -> obj("id", id(), "uid", me, "channelId", cid, "islandId", c.get("islandId"),
                    "status", 1, "micStatus", 0, "spkStatus", 1, "createTime", now, "lastUpdateTime", now, "clientType", r.l("clientType")));
            out.addProperty("rtcKey", "voice-" + cid);
            out.addProperty("rtcToken", Long.toHexString(random.nextLong()));
            out.add("voiceState", withUser(s.deepCopy()));
            out.addProperty("voiceMemberCount", in.size());
            return out;
        }, "/island/v3/channels/{channelId}/join", "/island/v4/channels/{channelId}/join");
        on(r -> page(voices.getOrDefault(r.l("channelId"), Map.of()).values().stream().map(v -> withUser(v.deepCopy()))
                .filter(v -> str(v, "nickName").contains(Objects.toString(r.s("query"), ""))).collect(Collectors.toList()), r), "/island/v4/channels/voice/users");
        on(r -> {
            voices.getOrDefault(r.l("channelId"), new HashMap<>()).remove(r.me());
            return obj();
        }, "/island/v3/channels/{channelId}/exit");
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            owned(c.get("islandId").getAsLong(), r);
            JsonObject s = voices.getOrDefault(id(c), new HashMap<>()).remove(r.l("userId"));
            if (s != null) pushVoice(c, s, 5, "fromKick", true, "operatorNickName", user(r.me()).get("nickName"));
            return obj();
        }, "/island/v3/channels/{channelId}/voice/users/{userId}/kick");
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            long id = c.get("id").getAsLong();
            channels.remove(id);
            msgs.values().removeIf(m -> m.get("islandChannelId").getAsLong() == id);
            JsonObject i = islands.get(c.get("islandId").getAsLong());
            if (i != null && i.get("defaultChannelId").getAsLong() == id) {
                i.addProperty("defaultChannelId", channelsOf(i.get("id").getAsLong()).stream()
                        .filter(x -> x.get("type").getAsInt() == 1).map(x -> x.get("id").getAsLong()).findFirst().orElse(0L));
            }
            return obj();
        }, "/island/v3/islands/{islandId}/channels/{channelId}/close");

        on(r -> {
            long cid = channel(r.l("channelId")).get("id").getAsLong();
            List<JsonObject> all = msgs.values().stream().filter(m -> m.get("islandChannelId").getAsLong() == cid).collect(Collectors.toList());
            long after = r.l("after"), before = r.l("before"), around = r.l("around");
            boolean incl = "1".equals(r.s("included"));
            int size = (int) Math.max(1, r.l("size") == 0 ? 50 : r.l("size"));
            List<JsonObject> sel;
            boolean more;
            if (after > 0) {
                sel = all.stream().filter(m -> incl ? id(m) >= after : id(m) > after).collect(Collectors.toList());
                more = sel.size() > size;
                sel = sel.subList(0, Math.min(size, sel.size()));
            } else {
                long to = before > 0 ? before : around > 0 ? around : Long.MAX_VALUE;
                sel = all.stream().filter(m -> incl || around > 0 ? id(m) <= to : id(m) < to).collect(Collectors.toList());
                more = sel.size() > size;
                sel = sel.subList(Math.max(0, sel.size() - size), sel.size());
                if (around > 0) all.stream().filter(m -> id(m) > around).limit(size / 2).forEach(sel::add);
            }
            JsonArray list = new JsonArray();
            sel.forEach(m -> list.add(clicked(msgOut(m), r.uid)));
            return obj("list", list, "hasMore", more);
        }, "/island/v3/channels/{channelId}/messages");
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            long me = r.me(), id = id(), now = System.currentTimeMillis();
            long cid = c.get("id").getAsLong();
            JsonObject m = obj("id", id, "islandChannelId", cid, "islandId", c.get("islandId"), "uid", me, "type", 1,
                    "level", msgs.values().stream().filter(x -> x.get("islandChannelId").getAsLong() == cid).count() + 1,
                    "status", 0, "createTime", now, "lastUpdateTime", now);
            assign(m, MSG, r.p, "messageId", "-");
            msgs.put(id, m);
            c.addProperty("latestContentTimestamp", now);
            pushMessage(m, 2);
            return obj("message", msgOut(m));
        }, "/island/channel/messages/send", "/island/v3/channels/{channelId}/messages/send",
                "/island/v4/channels/{channelId}/messages/send");
        on(r -> { // a tap on a bot card's button or form, handed to the bot that sent the card
            r.me();
            JsonObject m = ("2".equals(r.s("msgType")) ? chats : msgs).get(r.l("msgId"));
            if (m == null) throw new Fail(1, "消息不存在");
            JsonObject body = JsonParser.parseString(Objects.toString(r.s("body"), "{}")).getAsJsonObject();
            if (!body.has("interactCustomId") || "2".equals(r.s("interactType"))
                    && (!body.has("formData") || body.getAsJsonArray("formData").isEmpty())) throw new Fail(1, "提交内容不完整");
            return obj();
        }, "/g/v1/message/card/interact");
        on(r -> obj("message", msgOut(msg(r))), "/island/v3/channels/{channelId}/messages/{messageId}");
        on(r -> {
            JsonObject m = msg(r);
            assign(m, MSG, r.p, "type", "-", "messageId", "-");
            m.addProperty("edited", 1);
            m.addProperty("lastUpdateTime", System.currentTimeMillis());
            pushMessage(m, 30);
            return obj("message", msgOut(m));
        }, "/island/v3/channels/{channelId}/messages/{messageId}/edit", "/island/v4/channels/{channelId}/messages/{messageId}/edit");
        on(r -> {
            JsonObject m = msg(r);
            msgs.remove(id(m));
            pushMessage(m, 3);
            return obj("message", msgOut(m));
        }, "/island/v3/channels/{channelId}/messages/{messageId}/delete");
    }

    private JsonObject channel(long id) {
        JsonObject c = channels.get(id);
        if (c == null) throw new Fail(1, "频道不存在");
        return c;
    }

    private JsonObject msg(Req r) {
        JsonObject m = msgs.get(r.l("messageId"));
        if (m == null) throw new Fail(1, "消息不存在");
        return m;
    }

    private List<JsonObject> channelsOf(long islandId) {
        return channels.values().stream().filter(c -> c.get("islandId").getAsLong() == islandId).collect(Collectors.toList());
    }

    /** What each subscription period (the code a paid channel is created with) is called. */
    private static final Map<Integer, String> PERIODS = Map.of(1, "1天", 100, "1个月", 101, "3个月", 102, "半年", 200, "1年", 9999, "永久");

    /** IslandChannelEntity fields, with the island's title and the caller's permission in the channel. */
    private JsonObject channelOut(JsonObject c, Long me) {
        JsonObject o = c.deepCopy();
        JsonObject i = islands.get(c.get("islandId").getAsLong());
        if (i != null) {
            o.add("islandTitle", i.get("title"));
            long island = hex(permission(i, me)); // the caller's rights in this channel; the owner and 超级管理员 (0x8) keep all their island's
            o.addProperty("permission", Long.toHexString(me == null || (island & 0x8L) != 0 ? island : rightsIn(c, me)));
        }
        o.addProperty("unread", false);
        if (c.has("subscriptionPeriod")) o.addProperty("subscriptionPeriodDesc", PERIODS.getOrDefault(c.get("subscriptionPeriod").getAsInt(), ""));
        // The entity's own caches of the parsed hex strings: absent from a server answer, so not filled with 0.
        o.add("parsedPermission", Routes.nul());
        o.add("parsedDeny", Routes.nul());
        return o;
    }

    /** IslandChannelClassifyEntity: channel (ChannelVoClassify), userInfo and read state. */
    private JsonObject classify(JsonObject c, Long me) {
        JsonObject vo = channelOut(c, me);
        JsonArray avatars = new JsonArray();
        subscriptions.stream().filter(k -> k.startsWith(id(c) + ">")).map(k -> users.get(Long.parseLong(k.split(">")[1])))
                .filter(Objects::nonNull).forEach(u -> avatars.add(u.get("avatarUrl")));
        return obj("channel", vo, "userInfo", obj("permission", vo.get("permission"), "hasSubscribe",
                        me != null && subscriptions.contains(id(c) + ">" + me)),
                "msgCountInfo", obj("latestReadMessageId", 0, "countUnreadMessage", 0),
                "subscriberInfo", obj("subscriberCount", avatars.size(), "subscriberAvatarList", avatars));
    }

    /**
     * One channel, readable both as IslandChannelResultEntity / IslandChannelResultClassifyEntity
     * ({channel: ...}) and as IslandChannelClassifyEntity: "channel" holds the channel's own
     * fields together with the classify fields (userInfo, channel), which the other type ignores.
     */
    private JsonObject channelResult(JsonObject c, Long me) {
        JsonObject cls = classify(c, me);
        JsonObject both = channelOut(c, me);
        for (Map.Entry<String, JsonElement> e : cls.entrySet()) both.add(e.getKey(), e.getValue().deepCopy());
        JsonObject out = cls.deepCopy();
        out.add("channel", both);
        out.addProperty("applyMicNum", hands(id(c)).size());
        return out;
    }

    private JsonObject msgOut(JsonObject m) {
        JsonObject o = withUser(m.deepCopy());
        JsonObject who = m.has("islandId") ? members.getOrDefault(m.get("islandId").getAsLong(), Map.of()).get(m.get("uid").getAsLong()) : null;
        if (who != null) for (String k : new String[]{"color", "fancyColor"}) if (who.has(k)) o.add(k, who.get(k)); // the sender's 昵称颜色, as in the member list
        long ref = m.has("referencedMessageId") ? m.get("referencedMessageId").getAsLong() : 0;
        if (ref > 0 && msgs.containsKey(ref)) o.add("referencedMessage", withUser(msgs.get(ref).deepCopy()));
        return o;
    }

    // ------------------------------------------------------------------ pinned messages and reactions

    /** Pinned message ids per channel, latest first; the users of each reaction per message. */
    private final Map<Long, List<Long>> pins = new HashMap<>();
    private final Map<Long, Map<String, List<Long>>> reactions = new HashMap<>();

    private void pinsAndReactions() {
        on(r -> {
            JsonObject m = pinnable(r);
            List<Long> ids = pins.computeIfAbsent(m.get("islandChannelId").getAsLong(), k -> new ArrayList<>());
            ids.remove(id(m));
            ids.add(0, id(m));
            m.addProperty("topStatus", 1);
            return obj();
        }, "/island/v4/channels/{channelId}/messages/{messageId}/top");
        on(r -> {
            JsonObject m = pinnable(r);
            pins.getOrDefault(m.get("islandChannelId").getAsLong(), new ArrayList<>()).remove(id(m));
            m.addProperty("topStatus", 0);
            return obj();
        }, "/island/v4/channels/{channelId}/messages/{messageId}/tops/cancel");
        on(r -> page(pinned(r.l("channelId")).stream().map(this::msgOut).collect(Collectors.toList()), r),
                "/island/v4/channels/{channelId}/messages/tops");
        on(r -> {
            List<JsonObject> l = pinned(r.l("channelId"));
            if (l.isEmpty()) return obj("count", 0, "topStatus", 0, "topMessage", Routes.nul());
            JsonObject m = l.get(0);
            return obj("count", l.size(), "topStatus", 1, "topMessage", obj("id", id(m), "uid", m.get("uid"), "messageId", id(m),
                    "channelId", m.get("islandChannelId"), "content", m.get("content"), "createTime", m.get("createTime"),
                    "lastUpdateTime", m.get("lastUpdateTime")));
        }, "/island/v4/channels/{channelId}/messages/tops/content");
        // A new reaction comes URL-encoded (EmojiTextUtils.encode); it is kept, listed and taken back as its text.
        on(r -> react(msg(r), r.me(), java.net.URLDecoder.decode(Objects.toString(r.s("reaction"), ""), java.nio.charset.StandardCharsets.UTF_8), true),
                "/island/v3/messages/{messageId}/reactions/create");
        on(r -> {
            JsonObject m = msg(r);
            JsonObject i = island(m.get("islandId").getAsLong()); // the owner, the user himself, or a member whose roles give 管理消息 (0x800) or 超级管理员 (0x8)
            if (r.l("userId") != r.me() && i.get("uid").getAsLong() != r.me() && (rights(rolesOfMember(id(i), r.me())) & 0x808) == 0) throw new Fail(1, "没有权限");
            return react(m, r.l("userId"), r.s("reaction"), false);
        }, "/island/v3/messages/{messageId}/members/{userId}/reactions/delete");
        on(r -> {
            List<Long> uids = reactions.getOrDefault(r.l("channelCmtId"), Map.of()).getOrDefault(r.s("reaction"), List.of());
            JsonObject p = page(uids.stream().map(u -> userBrief(user(u), "uid")).collect(Collectors.toList()), r);
            p.addProperty("count", uids.size());
            return p;
        }, "/islandExpression/reaction/{channelCmtId}/list");
    }

    /** Marks the reactions the reader left on the message (hasClick). */
    private JsonObject clicked(JsonObject o, Long reader) {
        if (!o.has("cmtReaction") || reader == null) return o;
        Map<String, List<Long>> by = reactions.getOrDefault(id(o), Map.of());
        for (JsonElement e : o.getAsJsonObject("cmtReaction").getAsJsonArray("reactionList")) {
            JsonObject one = e.getAsJsonObject();
            one.addProperty("hasClick", by.getOrDefault(one.get("reaction").getAsString(), List.of()).contains(reader));
        }
        return o;
    }

    /** The message, when the caller owns its island (only the owner pins). */
    private JsonObject pinnable(Req r) {
        JsonObject m = msg(r);
        owned(m.get("islandId").getAsLong(), r);
        return m;
    }

    private List<JsonObject> pinned(long channelId) {
        return pins.getOrDefault(id(channel(channelId)), List.of()).stream().filter(msgs::containsKey).map(msgs::get)
                .collect(Collectors.toList());
    }

    /** Adds or takes back the user's reaction; the message carries the counts (cmtReaction). */
    private JsonObject react(JsonObject m, long uid, String reaction, boolean add) {
        if (reaction == null || reaction.isEmpty()) throw new Fail(1, "表态不能为空");
        Map<String, List<Long>> by = reactions.computeIfAbsent(id(m), k -> new LinkedHashMap<>());
        List<Long> users = by.computeIfAbsent(reaction, k -> new ArrayList<>());
        users.remove(uid);
        if (add) users.add(uid);
        by.values().removeIf(List::isEmpty);
        JsonArray list = new JsonArray();
        by.forEach((k, v) -> list.add(obj("reaction", k, "count", v.size(), "hasClick", false)));
        if (list.isEmpty()) m.remove("cmtReaction");
        else m.add("cmtReaction", obj("channelCmtId", id(m), "reactionList", list));
        // the channel's open pages take the new count from the push (8), type 1 for added
        if (m.has("islandId")) push(m.get("islandId").getAsLong(), 8, obj("channelId", m.get("islandChannelId"), "islandId", m.get("islandId"),
                "reactionUpdate", obj("channelCmtId", id(m), "count", users.size(), "reaction", reaction, "type", add ? 1 : 2, "uid", uid)));
        return obj();
    }

    // ------------------------------------------------------------------ island plugins (gadgets)

    /** The plugins the server offers (id, name, web page), in one group; and the ones each island installed. */
    private static final Object[] GADGETS = {1L, "投票", "vote.html#/", 2L, "抽奖", "lottery.html#/", 45L, "活动", "activity.html#/"};
    private final Map<Long, List<Long>> installed = new HashMap<>();

    private void gadgets() {
        on(r -> {
            List<Long> mine = installed.getOrDefault(id(island(r.l("islandId"))), List.of());
            JsonArray list = new JsonArray();
            for (int n = 0; n < GADGETS.length; n += 3) {
                list.add(obj("gadgetId", GADGETS[n], "gadgetName", GADGETS[n + 1], "iconUrl", "", "isInstalled", mine.contains((Long) GADGETS[n])));
            }
            JsonArray groups = new JsonArray();
            groups.add(obj("type", 0, "name", "互动", "gadgetList", list));
            return obj("list", groups, "hasMore", false);
        }, "/island/gadgetListV2");
        on(r -> setGadget(r, true), "/island/gadget/install");
        on(r -> setGadget(r, false), "/island/gadget/uninstall");
        on(r -> obj("list", gadgetsOf(id(island(r.l("islandId"))))), "/island/v2/gadgets");
        on(r -> { // a plugin's page, on the web pages' host as the app's own pages are (https://host/page)
            for (int n = 0; n < GADGETS.length; n += 3) if (GADGETS[n].equals(r.l("gadgetId"))) return obj("url", "https://" + baseUrl.split("/")[2] + "/" + GADGETS[n + 2]);
            throw new Fail(1, "插件不存在");
        }, "/island/getGadgetEndpoint");
        on(r -> { // a channel's + panel: the island's installed gadgets, each a link the app opens at the page getGadgetEndpoint gives
            JsonArray list = gadgetsOf(id(island(r.l("islandId"))));
            for (JsonElement e : list) {
                JsonObject g = e.getAsJsonObject();
                g.add("channelPageGadgetName", g.get("gadgetName"));
                g.addProperty("channelPageJumpUrl", "seldetia://gadget/" + g.get("gadgetId") + "?islandId=" + g.get("islandId") + "&channelId=" + r.l("channelId"));
            }
            return obj("gadgetList", list);
        }, "/island/gadget/list");
    }

    private JsonObject setGadget(Req r, boolean install) {
        JsonObject i = ownIsland(r);
        long gadget = r.l("gadgetId");
        if (Arrays.stream(GADGETS).noneMatch(g -> g.equals(gadget))) throw new Fail(1, "插件不存在");
        List<Long> mine = installed.computeIfAbsent(id(i), k -> new ArrayList<>());
        mine.remove(gadget);
        if (install) mine.add(gadget);
        return obj("gadgetList", gadgetsOf(id(i)));
    }

    private JsonArray gadgetsOf(long islandId) {
        JsonArray list = new JsonArray();
        for (long g : installed.getOrDefault(islandId, List.of())) {
            for (int n = 0; n < GADGETS.length; n += 3) {
                if (GADGETS[n].equals(g)) list.add(obj("islandId", islandId, "gadgetId", g, "gadgetName", GADGETS[n + 1], "iconUrl", ""));
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ voice-room guests

    private final Map<Long, List<Long>> guests = new HashMap<>();

    private void guests() {
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            long cid = id(c);
            List<Long> before = guests.getOrDefault(cid, List.of()), now = new ArrayList<>();
            for (String u : Objects.toString(r.s("uids"), "").split(",")) if (!u.isBlank()) now.add(user(Long.parseLong(u.trim())).get("uid").getAsLong());
            guests.put(cid, now);
            JsonArray added = new JsonArray();
            now.stream().filter(u -> !before.contains(u)).forEach(u -> added.add(obj("user", userBrief(user(u), "uid"))));
            JsonObject change = obj("channelId", cid, "uids", now.stream().map(String::valueOf).collect(Collectors.joining(",")),
                    "addGuestList", added);
            push(c.get("islandId").getAsLong(), 402, change); // 嘉宾列表变化, told to the room
            return obj("guestListChange", change);
        }, "/make-friend/guest/set");
        on(r -> page(guests.getOrDefault(r.l("channelId"), List.of()).stream().map(u -> obj("user", userBrief(user(u), "uid")))
                .collect(Collectors.toList()), r), "/make-friend/guest/list");
    }

    // ------------------------------------------------------------------ voice-room mic queue

    /**
     * The mic queue of a voice room: a member's micSortStatus is 1 below the mic, 2 with a hand
     * raised, 3 on the mic. switch-mic-sort's status as the app sends it: 1 down (leave the mic,
     * take back the hand, or be taken down), 2 raise the hand, 3 up (an admin's approval, or going
     * up oneself), 4 up on taking an invitation, 5 the hand refused. Others than the caller are
     * moved by the island's owner only. Each change is pushed to the room: 46 a hand raised, 44 up
     * on the mic, 45 down, 50 the hand refused.
     */
    private void micQueue() {
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            long me = r.me(), uid = r.l("userId");
            if (uid != me && island(c.get("islandId").getAsLong()).get("uid").getAsLong() != me) throw new Fail(1, "没有权限");
            JsonObject s = voiceOf(id(c), uid);
            int status = (int) r.l("status");
            if (status == 4 && !micInvites.remove(id(c) + ":" + uid)) throw new Fail(1, "邀请已失效");
            s.addProperty("micSortStatus", status == 2 ? 2 : status == 3 || status == 4 ? 3 : 1);
            s.addProperty("lastUpdateTime", System.currentTimeMillis());
            pushVoice(c, s, status == 2 ? 46 : status == 3 || status == 4 ? 44 : status == 5 ? 50 : 45, "operatorNickName", user(me).get("nickName"));
            return obj();
        }, "/island/v4/channels/{channelId}/voice/users/{userId}/switch-mic-sort");
        on(r -> { // the mic on (status 1) or off (0), kept in the member's voice state and pushed to the room (6)
            JsonObject c = channel(r.l("channelId"));
            long me = r.me(), uid = r.l("userId");
            if (uid != me && island(c.get("islandId").getAsLong()).get("uid").getAsLong() != me) throw new Fail(1, "没有权限");
            JsonObject s = voiceOf(id(c), uid);
            s.addProperty("micStatus", r.l("status") == 1 ? 1 : 0);
            s.addProperty("lastUpdateTime", System.currentTimeMillis());
            pushVoice(c, s, 6);
            return obj("voiceState", withUser(s.deepCopy()), "voiceMemberCount", voices.get(id(c)).size());
        }, "/island/v3/channels/{channelId}/voice/users/{userId}/switch-mic");
        on(r -> { // the owner invites one below the mic up; the invitee's app takes it (status 4)
            JsonObject c = channel(r.l("channelId"));
            owned(c.get("islandId").getAsLong(), r);
            voiceOf(id(c), r.l("userId"));
            micInvites.add(id(c) + ":" + r.l("userId"));
            push(c.get("islandId").getAsLong(), 47, obj("channelId", id(c), "operationUid", r.me(), "uid", r.l("userId"),
                    "nickName", user(r.l("userId")).get("nickName")));
            return obj();
        }, "/island/v4/channels/{channelId}/voice/invite/users/{userId}/mic-sort");
        on(r -> { // the raised hands in the order raised; the caller's own place among them as userInfo.rank
            long me = r.me();
            JsonArray list = new JsonArray();
            JsonObject mine = null;
            for (JsonObject s : hands(id(channel(r.l("channelId"))))) {
                JsonObject o = withUser(s.deepCopy());
                list.add(o);
                if (s.get("uid").getAsLong() == me) {
                    mine = o.deepCopy();
                    mine.addProperty("rank", list.size());
                }
            }
            return obj("applyList", list, "userInfo", mine, "hasMore", false, "context", "");
        }, "/island/v4/channels/{channelId}/voice/apply/mic");
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            owned(c.get("islandId").getAsLong(), r);
            hands(id(c)).forEach(s -> {
                s.addProperty("micSortStatus", 1);
                pushVoice(c, s, 50, "operatorNickName", user(r.me()).get("nickName"));
            });
            return obj();
        }, "/island/v4/channels/{channelId}/voice/refuse/all/apply");
        voiceMoves();
        micControls();
    }

    /** Asks to open the mic not yet answered, as "channelId:uid" -> the asker. */
    private final Map<String, Long> openMicAsks = new HashMap<>();

    /**
     * The owner's mic controls: 全体下麦 takes everyone on the mic who may not manage the room down
     * (each pushed as 45); 允许发言 asks one on the mic to open it (56, with the asker) and his
     * 保持闭麦 tells the asker (57); a member's speak right kept as his overwrite on the channel
     * (type 0 allow, 1 forbid; pushed as 58) and his rights in the channel; the user's newest voice state in any room.
     */
    private void micControls() {
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            owned(c.get("islandId").getAsLong(), r);
            for (JsonObject s : voices.getOrDefault(id(c), Map.of()).values()) {
                if (s.get("micSortStatus") == null || s.get("micSortStatus").getAsInt() != 3 || (rightsIn(c, s.get("uid").getAsLong()) & (0x8L | 0x40000L)) != 0) continue;
                s.addProperty("micSortStatus", 1);
                s.addProperty("lastUpdateTime", System.currentTimeMillis());
                pushVoice(c, s, 45, "operatorNickName", user(r.me()).get("nickName"));
            }
            return obj();
        }, "/island/v4/channels/{channelId}/voice/all/under/mic");
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            owned(c.get("islandId").getAsLong(), r);
            long uid = r.l("userId");
            voiceOf(id(c), uid);
            openMicAsks.put(id(c) + ":" + uid, r.me());
            push(c.get("islandId").getAsLong(), 56, obj("channelId", id(c), "uid", r.me(), "userId", uid, "nickName", user(r.me()).get("nickName")));
            return obj();
        }, "/island/v4/channels/{channelId}/voice/invite/mic");
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            long me = r.me();
            Long asker = openMicAsks.remove(id(c) + ":" + me);
            if (asker == null) throw new Fail(1, "请求已失效");
            push(c.get("islandId").getAsLong(), 57, obj("channelId", id(c), "uid", me, "userId", asker, "nickName", user(me).get("nickName")));
            return obj();
        }, "/island/v4/channels/{channelId}/voice/refuse/mic");
        on(r -> {
            JsonObject c = channel(r.l("channelId")), i = owned(c.get("islandId").getAsLong(), r);
            long uid = r.l("userId"), speak = 0x20000L;
            if (!isMember(i, uid)) throw new Fail(1, "该用户不是群成员");
            JsonObject o = channelOverwrites.getOrDefault(id(c), List.of()).stream()
                    .filter(x -> x.get("type").getAsInt() == 2 && x.get("relatedId").getAsLong() == uid).findFirst().orElse(obj());
            long allow = hex(str(o, "allow")), deny = hex(str(o, "deny"));
            boolean may = r.l("type") == 0;
            overwrite(id(c), 2, uid, Long.toHexString(may ? allow | speak : allow & ~speak), Long.toHexString(may ? deny & ~speak : deny | speak));
            // 58 tells the room; the member's app takes it as his when uid is his, and reads the channel again.
            push(c.get("islandId").getAsLong(), 58, obj("channelId", id(c), "uid", uid, "userId", uid, "type", may ? 0 : 1, "operatorNickName", user(r.me()).get("nickName")));
            return obj();
        }, "/island/v3/islands/{islandId}/channels/{channelId}/user/{userId}/permissions/speak");
        on(r -> obj("allow", Long.toHexString(rightsIn(channel(r.l("channelId")), r.l("userId")))),
                "/island/v3/islands/{islandId}/channels/{channelId}/user/{userId}/permissions");
        on(r -> {
            long me = r.me();
            JsonObject s = voices.values().stream().map(m -> m.get(me)).filter(Objects::nonNull)
                    .max(Comparator.comparingLong(x -> x.get("lastUpdateTime").getAsLong())).orElse(null);
            return obj("voiceState", s == null ? null : withUser(s.deepCopy()),
                    "voiceMemberCount", s == null ? 0 : voices.get(s.get("channelId").getAsLong()).size());
        }, "/island/channel/recentlyVoiceStatus");
    }

    private static long hex(String s) {
        return s.isEmpty() ? 0 : Long.parseUnsignedLong(s, 16);
    }

    /** The user's rights in the channel: his island rights, then what the channel denies and allows everyone, his roles and himself. */
    private long rightsIn(JsonObject c, long uid) {
        JsonObject i = island(c.get("islandId").getAsLong());
        long perm = hex(permission(i, uid));
        if (i.get("uid").getAsLong() == uid) return perm;
        perm = perm & ~hex(str(c, "deny")) | hex(str(c, "allow"));
        Set<Long> his = new HashSet<>();
        rolesOfMember(id(i), uid).forEach(e -> his.add(id(e.getAsJsonObject())));
        for (int type : new int[]{1, 2}) {
            for (JsonObject o : channelOverwrites.getOrDefault(id(c), List.of())) {
                long rel = o.get("relatedId").getAsLong();
                if (o.get("type").getAsInt() == type && (type == 1 ? his.contains(rel) : rel == uid)) perm = perm & ~hex(str(o, "deny")) | hex(str(o, "allow"));
            }
        }
        return perm;
    }

    /** The user's voice state in the room, when he is in it. */
    private JsonObject voiceOf(long channelId, long uid) {
        JsonObject s = voices.getOrDefault(channelId, Map.of()).get(uid);
        if (s == null) throw new Fail(1, "该用户不在频道中");
        return s;
    }

    /** Invitations up the mic not yet taken, as "channelId:uid". */
    private final Set<String> micInvites = new HashSet<>();

    /** A member's voice state pushed to the room's island, with the room's raised hands and head count. */
    private void pushVoice(JsonObject c, JsonObject s, int subType, Object... more) {
        JsonObject o = withUser(s.deepCopy());
        o.addProperty("applyMicNum", hands(id(c)).size());
        o.addProperty("currentMemberCount", voices.getOrDefault(id(c), Map.of()).size());
        obj(more).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        push(c.get("islandId").getAsLong(), subType, o);
    }

    /** Moves asked by the owner and not yet taken, by the moved user: {islandId, from, to}. */
    private final Map<Long, long[]> moves = new HashMap<>();

    /**
     * Moving a member to another voice room of the island: the owner asks (pushed as 40 to the
     * member's client), the member's app confirms and its voice state goes over (5 in the room
     * left, 41 in the room entered).
     */
    private void voiceMoves() {
        on(r -> {
            JsonObject i = ownIsland(r), to = channel(r.l("channelId"));
            long uid = r.l("userId"), from = r.l("fromChannelId");
            if (to.get("islandId").getAsLong() != id(i) || to.get("type").getAsInt() != 2) throw new Fail(1, "频道不存在");
            JsonObject s = voiceOf(from, uid);
            moves.put(uid, new long[]{id(i), from, id(to)});
            push(id(i), 40, obj("islandId", id(i), "channelId", id(to), "uid", uid, "clientType", s.get("clientType"),
                    "operationUid", r.me(), "nickName", user(uid).get("nickName")));
            return obj();
        }, "/island/v4/islands/{islandId}/voice/move/users/{userId}/channels/{channelId}/apply");
        on(r -> {
            long me = r.me();
            long[] m = moves.get(me);
            if (m == null || m[0] != r.l("islandId") || m[2] != r.l("channelId")) throw new Fail(1, "移动已失效");
            moves.remove(me);
            JsonObject s = voices.getOrDefault(m[1], new HashMap<>()).remove(me);
            if (s == null) throw new Fail(1, "该用户不在频道中");
            pushVoice(channel(m[1]), s, 5);
            s.addProperty("channelId", m[2]);
            s.addProperty("micSortStatus", 1);
            s.addProperty("lastUpdateTime", System.currentTimeMillis());
            voices.computeIfAbsent(m[2], k -> new LinkedHashMap<>()).put(me, s);
            pushVoice(channel(m[2]), s, 41);
            return obj();
        }, "/island/v4/islands/{islandId}/voice/move/channels/{channelId}");
    }

    private List<JsonObject> hands(long channelId) {
        return voices.getOrDefault(channelId, Map.of()).values().stream()
                .filter(s -> s.has("micSortStatus") && s.get("micSortStatus").getAsInt() == 2)
                .sorted(Comparator.comparingLong(s -> s.get("lastUpdateTime").getAsLong())).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ voice-room light-on game

    /** Channels whose light-on round runs (the lights themselves are lightOns, lit through to-user/on). */
    private final Set<Long> lightRounds = new HashSet<>();

    private void lightOn() {
        on(r -> obj("activated", lightRounds.contains(id(channel(r.l("channelId"))))), "/make-friend/light-on/phase/state");
        for (boolean start : new boolean[]{true, false}) {
            on(r -> {
                JsonObject c = channel(r.l("channelId"));
                owned(c.get("islandId").getAsLong(), r);
                if (start) lightRounds.add(id(c));
                else lightRounds.remove(id(c));
                pushRound(c, start);
                return obj("activated", start);
            }, start ? "/make-friend/light-on/phase/start" : "/make-friend/light-on/phase/stop");
        }
        on(r -> { // the ones I lit (from-me) or who lit me (to-myself)
            long cid = r.l("channelId"), me = r.me();
            return page(lightPairs(cid).stream().filter(ab -> ab[0] == me).map(ab -> lightUser(cid, me, ab[1])).collect(Collectors.toList()), r);
        }, "/make-friend/light-on/list/from-me");
        on(r -> {
            long cid = r.l("channelId"), me = r.me();
            JsonArray list = new JsonArray();
            lightPairs(cid).stream().filter(ab -> ab[0] == me).forEach(ab -> list.add(lightUser(cid, me, ab[1])));
            return obj("list", list);
        }, "/make-friend/light-on/list/from-me/all-current-active");
        on(r -> {
            long cid = r.l("channelId"), me = r.me();
            return page(lightPairs(cid).stream().filter(ab -> ab[1] == me).map(ab -> lightUser(cid, me, ab[0])).collect(Collectors.toList()), r);
        }, "/make-friend/light-on/list/to-myself");
        on(r -> {
            long cid = r.l("channelId");
            JsonArray list = new JsonArray();
            for (String u : Objects.toString(r.s("uidList"), "").split(",")) {
                if (u.isBlank()) continue;
                long uid = Long.parseLong(u.trim());
                list.add(obj("uid", uid, "receiveLightAmount", lightPairs(cid).stream().filter(ab -> ab[1] == uid).count()));
            }
            return obj("list", list);
        }, "/make-friend/light-on/query/batch-get-light-amount");
        on(r -> { // the round's most lit member, and the caller's own counts, with the worth of the gifts he got in the room
            long cid = r.l("channelId"), me = r.me();
            List<long[]> pairs = lightPairs(cid);
            Map<Long, Long> received = pairs.stream().collect(Collectors.groupingBy(ab -> ab[1], LinkedHashMap::new, Collectors.counting()));
            Map.Entry<Long, Long> best = received.entrySet().stream().max(Map.Entry.comparingByValue()).orElse(null);
            long both = pairs.stream().filter(ab -> ab[0] == me && lightOns.get(cid).contains(ab[1] + ">" + me)).count();
            return obj("bestLightonUser", best == null ? null : lightUser(cid, me, best.getKey()), "bestLightonAmount", best == null ? 0 : best.getValue(),
                    "receiveLightonAmount", received.getOrDefault(me, 0L), "sendLightonAmount", pairs.stream().filter(ab -> ab[0] == me).count(),
                    "bothLightonAmount", both, "receiveGiftTotalPrice", roomGifts.getOrDefault(cid, List.of()).stream().filter(g -> g[1] == me).mapToLong(g -> g[2]).sum());
        }, "/make-friend/light-on/summary");
        questionWheel();
        promotionTools();
        on(r -> { // 清空活动数据: the owner drops the room's gifts, lights and guest seats, told to the room (408)
            JsonObject c = channel(r.l("channelId"));
            owned(c.get("islandId").getAsLong(), r);
            lightOns.remove(id(c));
            guests.remove(id(c));
            roomGifts.remove(id(c));
            push(c.get("islandId").getAsLong(), 408, obj("channelId", id(c)));
            return obj();
        }, "/make-friend/dark-zone/cleanup-data");
        giftRanks();
    }

    /** The gifts given in each voice room, by channel: {giver, receiver, value paid for him, as the gift table prices it}. */
    private final Map<Long, List<long[]>> roomGifts = new HashMap<>();

    /** A room's gift ranks, paged as the light rank: who got (gift-received) or gave (giving-gift) the most; with queryUid, who gave to him or whom he gave to. */
    private void giftRanks() {
        for (boolean received : new boolean[]{true, false}) {
            on(r -> {
                JsonObject c = channel(r.l("channelId"));
                long q = r.l("queryUid");
                Map<Long, Long> sums = new LinkedHashMap<>();
                for (long[] g : roomGifts.getOrDefault(id(c), List.of())) {
                    long ranked = received ? g[1] : g[0], other = received ? g[0] : g[1];
                    if (q == 0) sums.merge(ranked, g[2], Long::sum);
                    else if (ranked == q) sums.merge(other, g[2], Long::sum);
                }
                List<JsonObject> list = new ArrayList<>();
                sums.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                    JsonObject o = userBrief(user(e.getKey()), "uid");
                    JsonObject card = cards.get(e.getKey() + ":" + c.get("islandId").getAsLong());
                    o.addProperty("amount", e.getValue());
                    o.addProperty("bothLighton", 0);
                    o.addProperty("hasSocialCard", card != null ? 1 : 0);
                    o.add("socialCardId", card != null ? card.get("id") : Routes.nul());
                    list.add(o);
                });
                return page(list, r);
            }, received ? "/make-friend/ranking/gift-received" : "/make-friend/ranking/giving-gift");
        }
    }

    /** The server's questions for a room's Q&A wheel (id, question). */
    private static final Object[] QUESTIONS = {1, "最近一次开怀大笑是因为什么？", 2, "如果明天放假，你会去哪里？", 3, "你最想学会的一项技能是什么？",
            4, "推荐一首最近单曲循环的歌", 5, "说一件你小时候做过的糗事"};
    /** The question each room's wheel last landed on, by channel. */
    private final Map<Long, JsonObject> roomQuestions = new HashMap<>();

    /** The Q&A wheel: its questions and the room's current one; a manager's spin picks one and tells the room (407). */
    private void questionWheel() {
        on(r -> {
            JsonArray list = new JsonArray();
            for (int n = 0; n < QUESTIONS.length; n += 2) list.add(obj("id", QUESTIONS[n], "question", QUESTIONS[n + 1]));
            return obj("list", list, "question", roomQuestions.get(id(channel(r.l("channelId")))));
        }, "/make-friend/question/list");
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            owned(c.get("islandId").getAsLong(), r);
            int n = random.nextInt(QUESTIONS.length / 2) * 2;
            JsonObject q = obj("id", QUESTIONS[n], "question", QUESTIONS[n + 1]);
            roomQuestions.put(id(c), q);
            push(c.get("islandId").getAsLong(), 407, obj("channelId", id(c), "question", q));
            return obj("question", q);
        }, "/make-friend/question/random-ask");
    }

    /** Each room's promotion switches (promotionActivity, promotionSquare), by channel; off until set. */
    private final Map<Long, JsonObject> promotions = new HashMap<>();

    /** The promotion tools' switches of a room, set by the island's owner and told to the room (403); a switch on shows its entry. */
    private void promotionTools() {
        Function<Long, JsonObject> config = cid -> {
            JsonObject p = promotions.getOrDefault(cid, obj("promotionActivity", 0, "promotionSquare", 0)).deepCopy();
            p.add("showPromotionActivity", p.get("promotionActivity"));
            p.add("showPromotionSquare", p.get("promotionSquare"));
            return p;
        };
        on(r -> obj("config", config.apply(id(channel(r.l("channelId"))))), "/make-friend/config/info");
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            owned(c.get("islandId").getAsLong(), r);
            JsonObject p = promotions.computeIfAbsent(id(c), k -> obj("promotionActivity", 0, "promotionSquare", 0));
            for (String k : new String[]{"promotionActivity", "promotionSquare"}) if (r.s(k) != null) p.addProperty(k, r.l(k) == 1 ? 1 : 0);
            push(c.get("islandId").getAsLong(), 403, obj("config", config.apply(id(c))));
            return obj();
        }, "/make-friend/config/set");
    }

    // ------------------------------------------------------------------ pushes (MQTT)

    /** Where pushes go, as (topic, JSON array of messages): MqttBroker sets it when it runs beside the server. */
    static volatile java.util.function.BiConsumer<String, String> pushes = (topic, json) -> { };

    /** The broker's address for the app (host and port of MqttBroker, "seldetia.mqtt"), and the island topic a client subscribes to. */
    private void mqtt() {
        on(r -> {
            String at = System.getProperty("seldetia.mqtt", "");
            return obj("token", "mqtt-" + r.me(), "config", obj("host", at.contains(":") ? at.substring(0, at.lastIndexOf(':')) : at,
                    "port", at.contains(":") ? at.substring(at.lastIndexOf(':') + 1) : "", "groupId", "GID_app", "heartbeat", 60));
        }, "/api/getMqttApplyToken");
    }

    private static JsonObject islandTopic(long islandId) {
        return obj("topic", "island/", "subTopic", String.valueOf(islandId));
    }

    /** Pushes one island message (baseType 3) of the sub type to everyone on the island's topic. */
    private void push(long islandId, int subType, JsonElement msg) {
        JsonArray batch = new JsonArray();
        batch.add(obj("baseType", 3, "subType", subType, "msg", msg));
        pushes.accept("island/" + islandId, batch.toString());
    }

    /** A channel message sent (2), edited (30) or deleted (3), pushed to its island's topic. */
    private void pushMessage(JsonObject m, int subType) {
        if (m.has("islandId")) push(m.get("islandId").getAsLong(), subType, msgOut(m));
    }

    private List<long[]> lightPairs(long channelId) {
        return lightOns.getOrDefault(channelId, Set.of()).stream()
                .map(k -> new long[]{Long.parseLong(k.split(">")[0]), Long.parseLong(k.split(">")[1])}).collect(Collectors.toList());
    }

    /** LightOnUserEntity of another user as the caller sees him: whether the caller lit him, and whether both lit each other. */
    private JsonObject lightUser(long channelId, long me, long other) {
        Set<String> set = lightOns.getOrDefault(channelId, Set.of());
        boolean mine = set.contains(me + ">" + other), his = set.contains(other + ">" + me);
        JsonObject o = userBrief(user(other), "uid");
        o.addProperty("toUid", other);
        o.addProperty("lightOn", mine);
        o.addProperty("bothLighton", mine && his ? 1 : 0);
        return o;
    }

    // ------------------------------------------------------------------ social (friend) cards

    /** A user's card on an island, keyed "uid:islandId". */
    private final Map<String, JsonObject> cards = new HashMap<>();

    private void socialCards() {
        on(r -> {
            long me = r.me(), island = r.l("islandId");
            JsonObject c = cards.computeIfAbsent(me + ":" + island, k -> obj("id", id(), "uid", me, "islandId", island));
            assign(c, E + "island.friends.FriendCardDetailEntity", r.p); // the albums come as JSON text
            return obj("card", withUser(c.deepCopy()));
        }, "/dodo/social-card/cards/submit");
        on(r -> {
            JsonObject c = cards.get(r.me() + ":" + r.l("islandId"));
            return obj("card", c == null ? null : withUser(c.deepCopy()));
        }, "/dodo/social-card/cards/view-myself");
        on(r -> obj("config", obj("open", 1, "islandId", id(island(r.l("islandId"))))), "/dodo/social-card/feature/state"); // cards are open on every island
        on(r -> obj("config", cardConfig(r.l("islandId")).deepCopy()), "/dodo/social-card/base-info");
        on(r -> { // the island's submitted cards, each with whether this viewer unlocked its WeChat
            List<JsonObject> out = new ArrayList<>();
            cards.values().stream().filter(c -> c.get("islandId").getAsLong() == r.l("islandId")).forEach(c -> {
                JsonObject o = withUser(c.deepCopy());
                o.addProperty("hasUnlock", unlocks.contains(r.uid + ">" + id(c)));
                out.add(o);
            });
            JsonObject page = page(out, r);
            page.addProperty("timestamp", System.currentTimeMillis());
            page.add("friendshipIsland", Routes.nul()); // no friendship island is paired with this one
            return page;
        }, "/dodo/social-card/cards/social-square");
        JsonArray jobs = new JsonArray(); // the server's job catalogue
        String[][] trades = {{"互联网", "产品经理", "程序员", "设计师"}, {"教育", "教师", "教研"}, {"医疗", "医生", "护士"}};
        for (String[] t : trades) {
            JsonArray positions = new JsonArray();
            for (int n = 1; n < t.length; n++) positions.add(t[n]);
            jobs.add(obj("jobTrade", t[0], "jobPositions", positions));
        }
        on(r -> obj("list", jobs.deepCopy()), "/dodo/social-card/jobs/list");
        on(r -> { // the island's price is paid from the caller's bells, which only a recharge paid on the platform gives
            JsonObject c = card(r);
            long me = r.me();
            payBells(me, cardConfig(c.get("islandId").getAsLong()).get("exchangeWechatBell").getAsLong());
            unlocks.add(me + ">" + id(c));
            return obj("wechat", c.get("wechat"));
        }, "/dodo/social-card/cards/unlock-wechat");
        on(r -> { // the caller's cards on the islands that still stand, each with its island
            long me = r.me();
            List<JsonObject> out = new ArrayList<>();
            cards.values().stream().filter(c -> c.get("uid").getAsLong() == me && islands.containsKey(c.get("islandId").getAsLong()))
                    .forEach(c -> out.add(obj("card", withUser(c.deepCopy()), "island",
                            pick(islands.get(c.get("islandId").getAsLong()), "id", "gNo", "uid", "title", "coverUrl"))));
            return page(out, r);
        }, "/dodo/social-card/cards/myself");
        BiFunction<Req, Boolean, JsonObject> unlockList = (r, mine) -> { // newest first: who unlocked my card (mine), or whose cards I unlocked
            long me = r.me(), island = r.l("islandId");
            JsonObject myCard = cards.get(me + ":" + island);
            List<JsonObject> out = new ArrayList<>();
            for (String k : unlocks) {
                long viewer = Long.parseLong(k.substring(0, k.indexOf('>'))), cardId = Long.parseLong(k.substring(k.indexOf('>') + 1));
                JsonObject card = cards.values().stream().filter(x -> id(x) == cardId).findFirst().orElse(null);
                if (card == null || card.get("islandId").getAsLong() != island || (mine ? myCard == null || id(myCard) != cardId : viewer != me)) continue;
                long other = mine ? viewer : card.get("uid").getAsLong();
                JsonObject theirs = cards.get(other + ":" + island);
                out.add(0, withUser(obj("uid", other, "cardId", theirs == null ? 0 : id(theirs), "visitTimes", 0)));
            }
            return page(out, r);
        };
        on(r -> unlockList.apply(r, false), "/dodo/social-card/cards/unlock-wechat-history");
        on(r -> unlockList.apply(r, true), "/dodo/social-card/cards/unlock-mine-wechat-list");
        JsonArray tags = new JsonArray(); // the server's tag catalogue, each tag's value its name
        String[][] kinds = {{"兴趣", "音乐", "电影", "旅行", "摄影", "美食"}, {"运动", "跑步", "篮球", "游泳", "羽毛球"}, {"性格", "开朗", "安静", "幽默", "温柔"}};
        for (String[] k : kinds) {
            JsonArray names = new JsonArray();
            for (int n = 1; n < k.length; n++) names.add(obj("name", k[n], "value", k[n]));
            tags.add(obj("category", k[0], "tags", names));
        }
        on(r -> obj("list", tags.deepCopy()), "/dodo/social-card/tags/list");
        on(r -> obj("template", cardConfig(r.l("islandId")).deepCopy()), "/dodo/social-card/config/first-submit-template/info");
        cardVisits();
    }

    private JsonObject card(Req r) {
        return cards.values().stream().filter(x -> id(x) == r.l("cardId")).findFirst().orElseThrow(() -> new Fail(-1, "交友卡不存在"));
    }

    /** Each island's card settings; no screen of the app sets them, so a new island shows every row the card screens offer. */
    private final Map<Long, JsonObject> cardConfigs = new HashMap<>();
    /** "viewerUid>cardId" of the WeChat exchanges made. */
    private final Set<String> unlocks = new LinkedHashSet<>();

    private JsonObject cardConfig(long islandId) {
        return cardConfigs.computeIfAbsent(id(island(islandId)), k -> obj("islandId", k, "open", 1, "gender", 1, "socialAim", 1, "birth", 1,
                "height", 1, "residence", 1, "hometown", 1, "education", 1, "graduateInstitution", 1, "job", 1, "company", 1, "income", 1,
                "tag", 1, "selfDescription", 1, "hobby", 1, "familyBackground", 1, "idealPartner", 1, "wechat", 1, "exchangeWechatBell", 1000)); // in hundredths of a bell
    }

    /** Who viewed which card: "visitorUid>cardId" -> times, in the order of the first visit. */
    private final Map<String, Integer> visits = new LinkedHashMap<>();

    private void cardVisits() {
        on(r -> {
            JsonObject c = card(r);
            if (r.uid != null && r.uid != c.get("uid").getAsLong()) visits.merge(r.uid + ">" + id(c), 1, Integer::sum);
            JsonObject out = withUser(c.deepCopy());
            out.addProperty("unlockWechat", unlocks.contains(r.uid + ">" + id(c)));
            return obj("card", out);
        }, "/dodo/social-card/cards/view");
        on(r -> visitList(r, true), "/dodo/social-card/cards/visit-user-list");
        on(r -> visitList(r, false), "/dodo/social-card/cards/visit-user-history");
    }

    /** Visitors of my card on the island, or (mine false) the owners of the island's cards I viewed. */
    private JsonObject visitList(Req r, boolean mine) {
        long me = r.me(), island = r.l("islandId");
        JsonObject myCard = cards.get(me + ":" + island);
        List<JsonObject> out = new ArrayList<>();
        visits.forEach((k, times) -> {
            long visitor = Long.parseLong(k.substring(0, k.indexOf('>'))), cardId = Long.parseLong(k.substring(k.indexOf('>') + 1));
            JsonObject card = cards.values().stream().filter(x -> id(x) == cardId).findFirst().orElse(null);
            if (card == null || card.get("islandId").getAsLong() != island) return;
            long other = mine ? visitor : card.get("uid").getAsLong();
            if (mine ? myCard == null || id(myCard) != cardId : visitor != me) return;
            JsonObject theirs = cards.get(other + ":" + island);
            out.add(withUser(obj("uid", other, "cardId", theirs == null ? 0 : id(theirs), "visitTimes", mine ? times : 0)));
        });
        JsonObject page = page(out, r);
        page.addProperty("timestamp", System.currentTimeMillis());
        return page;
    }

    // ------------------------------------------------------------------ posts, comments, replies

    private void posts() {
        String[] rename = {"title", "articleTitle", "textContent", "content", "richContent", "richText", "articleId", "-"};
        on(r -> {
            long me = r.me();
            JsonObject c = channel(r.l("channelId"));
            JsonObject p = posts.get(r.l("articleId"));
            long now = System.currentTimeMillis();
            if (p == null) {
                long id = id();
                p = obj("id", id, "islandId", c.get("islandId"), "channelId", c.get("id"), "uid", me, "status", 0,
                        "createTime", now, "countComment", 0, "countLike", 0, "countRead", 0);
                posts.put(id, p);
            }
            assign(p, POST, r.p, rename);
            p.addProperty("lastUpdateTime", now);
            c.addProperty("latestContentTimestamp", now);
            return obj("article", postOut(p, me), "giftList", new JsonArray());
        }, "/island/v3/channels/{channelId}/articles/publish", "/g/v1/article/publish");
        on(r -> {
            long cid = r.l("channelId");
            String q = Objects.toString(r.s("query"), "").trim();
            boolean essence = "1".equals(r.s("essence"));
            return postList(r, p -> p.get("channelId").getAsLong() == cid && (!essence || p.get("essence") != null && p.get("essence").getAsInt() == 1)
                    && (q.isEmpty() || str(p, "articleTitle").contains(q) || str(p, "content").contains(q)));
        }, "/island/v3/channels/{channelId}/articles", "/island/v4/channels/{channelId}/articles/search");
        on(r -> postList(r, p -> p.get("channelId").getAsLong() == r.l("channelId") && p.has("topped") && p.get("topped").getAsBoolean()),
                "/island/v3/channels/{channelId}/articles/tops");
        on(r -> postList(r, p -> p.get("uid").getAsLong() == r.l("userId") && (r.l("islandId") == 0 || p.get("islandId").getAsLong() == r.l("islandId"))),
                "/islandArticle/user/{userId}/article/list", "/island/v3/users/{userId}/articles");
        on(r -> postList(r, p -> r.uid != null && collects.contains(r.uid + ">" + id(p))), "/user/article/collections");
        on(r -> {
            JsonObject p = post(r.l("articleId"));
            p.addProperty("countRead", p.get("countRead").getAsInt() + 1);
            return obj("article", postOut(p, r.uid), "giftList", new JsonArray());
        }, "/island/v3/articles/{articleId}");
        on(r -> {
            JsonObject p = post(r.l("articleId"));
            posts.remove(id(p));
            comments.values().removeIf(c -> c.get("articleId").getAsLong() == id(p));
            return postOut(p, r.uid);
        }, "/island/v3/articles/{articleId}/delete");
        on(r -> setPost(r, "topped", new JsonPrimitive(true)), "/island/v3/articles/{articleId}/top");
        on(r -> setPost(r, "topped", new JsonPrimitive(false)), "/island/v3/articles/{articleId}/top/cancel");
        on(r -> setPost(r, "essence", new JsonPrimitive(r.l("essence"))), "/island/v3/articles/{articleId}/essence");
        on(r -> setPost(r, "hasLock", new JsonPrimitive(r.l("lock"))), "/island/v4/articles/{articleId}/lock");
        on(r -> {
            collects.add(r.me() + ">" + id(post(r.l("articleId"))));
            return obj();
        }, "/user/article/{articleId}/collect");
        on(r -> {
            collects.remove(r.me() + ">" + r.l("articleId"));
            return obj();
        }, "/user/article/{articleId}/collect/cancel");
        on(r -> {
            long me = r.me(), rel = r.l("relatedId");
            int type = (int) r.l("type");
            String key = me + ">" + type + ":" + rel;
            boolean on = likes.add(key);
            if (!on) likes.remove(key);
            else actedAt.put(key, System.currentTimeMillis());
            long count = likes.stream().filter(k -> k.endsWith(">" + type + ":" + rel)).count();
            JsonObject target = posts.containsKey(rel) ? posts.get(rel) : comments.containsKey(rel) ? comments.get(rel) : replies.get(rel);
            if (target != null) target.addProperty("countLike", count);
            return obj("id", id(), "uid", me, "relatedId", rel, "type", type, "status", on ? 1 : 0, "countLike", count,
                    "createTime", System.currentTimeMillis());
        }, "/islandArticle/like");

        on(r -> {
            long me = r.me(), id = id(), now = System.currentTimeMillis();
            JsonObject p = post(r.l("articleId"));
            JsonObject c = obj("id", id, "articleId", id(p), "islandId", p.get("islandId"), "channelId", p.get("channelId"),
                    "uid", me, "status", 0, "createTime", now, "lastUpdateTime", now, "countLike", 0,
                    "floor", comments.values().stream().filter(x -> x.get("articleId").getAsLong() == id(p)).count() + 1);
            assign(c, COMMENT, r.p, "articleId", "-");
            comments.put(id, c);
            p.addProperty("countComment", p.get("countComment").getAsInt() + 1);
            return obj("comment", commentOut(c, me));
        }, "/islandArticle/article/{articleId}/comment/publish");
        on(r -> {
            long aid = id(post(r.l("articleId")));
            List<JsonObject> list = comments.values().stream().filter(c -> c.get("articleId").getAsLong() == aid)
                    .map(c -> commentOut(c, r.uid)).collect(Collectors.toList());
            return page(list, r);
        }, "/islandArticle/article/{articleId}/comment/list");
        on(r -> obj("comment", commentOut(comment(r.l("commentId")), r.uid)), "/islandArticle/comment/{commentId}");
        on(r -> {
            JsonObject c = comment(r.l("commentId"));
            comments.remove(id(c));
            replies.values().removeIf(x -> x.get("commentId").getAsLong() == id(c));
            JsonObject p = posts.get(c.get("articleId").getAsLong());
            if (p != null) p.addProperty("countComment", Math.max(0, p.get("countComment").getAsInt() - 1));
            return obj("comment", commentOut(c, r.uid));
        }, "/island/v3/comments/{commentId}/delete");
        on(r -> {
            long me = r.me(), id = id(), now = System.currentTimeMillis();
            JsonObject c = comment(r.l("commentId"));
            JsonObject x = obj("id", id, "commentId", id(c), "islandId", c.get("islandId"), "uid", me, "status", 0,
                    "createTime", now, "lastUpdateTime", now, "countLike", 0);
            assign(x, REPLY, r.p, "commentId", "-");
            JsonObject parent = replies.get(r.l("repliedId")); // the reply answered, sent only for a reply to a reply
            x.addProperty("repliedUid", parent != null ? parent.get("uid").getAsLong() : 0); // 0: a direct reply to the comment
            replies.put(id, x);
            return obj("reply", replyOut(x));
        }, "/islandArticle/comment/{commentId}/reply/publish");
        on(r -> {
            long cid = id(comment(r.l("commentId")));
            return page(replies.values().stream().filter(x -> x.get("commentId").getAsLong() == cid)
                    .map(this::replyOut).collect(Collectors.toList()), r);
        }, "/islandArticle/comment/{commentId}/reply/list");
        on(r -> {
            JsonObject x = replies.remove(r.l("replyId"));
            if (x == null) throw new Fail(1, "回复不存在");
            JsonObject c = comments.get(x.get("commentId").getAsLong());
            return obj("comment", c != null ? commentOut(c, r.uid) : Routes.nul());
        }, "/island/v3/replys/{replyId}/delete");
        on(this::movePost, "/island/v3/articles/{articleId}/move");
        on(this::linkPreview, "/api/idenLink");
    }

    private JsonObject post(long id) {
        JsonObject p = posts.get(id);
        if (p == null) throw new Fail(1, "帖子不存在");
        return p;
    }

    private JsonObject comment(long id) {
        JsonObject c = comments.get(id);
        if (c == null) throw new Fail(1, "评论不存在");
        return c;
    }

    /** The post page's 移帖: the post goes to another channel. */
    private JsonObject movePost(Req r) {
        r.me();
        JsonObject p = post(r.l("articleId")), c = channel(r.l("channelId"));
        p.add("channelId", c.get("id"));
        return obj("article", id(p));
    }

    /**
     * The link recogniser: what the linked page says of itself (its title, og:title, og:image,
     * og:video), read from the page when this server holds it (an uploaded file); else nothing.
     */
    private JsonObject linkPreview(Req r) {
        String url = Objects.toString(r.s("url"), ""), prefix = baseUrl + "files/";
        byte[] page = url.startsWith(prefix) ? files.get(url.substring(prefix.length())) : null;
        String html = page == null ? "" : new String(page, java.nio.charset.StandardCharsets.UTF_8);
        java.util.function.Function<String, String> find = re -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(re, java.util.regex.Pattern.CASE_INSENSITIVE).matcher(html);
            return m.find() ? m.group(1).trim() : "";
        };
        String meta = "<meta[^>]+property=\"og:%s\"[^>]+content=\"([^\"]*)\"";
        return obj("title", find.apply("<title>([^<]*)</title>"), "ogTitle", find.apply(String.format(meta, "title")),
                "ogImage", find.apply(String.format(meta, "image")), "videoUrl", find.apply(String.format(meta, "video")),
                "videoCoverUrl", "");
    }

    private JsonObject setPost(Req r, String key, JsonElement v) {
        JsonObject p = post(r.l("articleId"));
        p.add(key, v);
        return postOut(p, r.uid);
    }

    private JsonObject postOut(JsonObject p, Long me) {
        JsonObject o = withUser(p.deepCopy());
        if (str(o, "imageListJson").isEmpty()) o.addProperty("imageListJson", "[]"); // the app reads every post's pictures as a list
        o.addProperty("liked", likedBy(me, id(p)));
        o.addProperty("collected", me != null && collects.contains(me + ">" + id(p)));
        JsonObject c = channels.get(p.get("channelId").getAsLong()), i = islands.get(p.get("islandId").getAsLong());
        if (c != null) o.add("channelTitle", c.get("title"));
        if (i != null) o.add("islandTitle", i.get("title"));
        o.add("lastCommentTime", comments.values().stream().filter(x -> x.get("articleId").getAsLong() == id(p))
                .map(x -> x.get("createTime")).reduce((a, b) -> b).orElse(p.get("createTime")));
        return o;
    }

    private JsonObject postList(Req r, Predicate<JsonObject> which) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts.values()) if (which.test(p)) list.add(0, postOut(p, r.uid));
        return page(list, r);
    }

    private boolean likedBy(Long me, long id) {
        return me != null && likes.stream().anyMatch(k -> k.startsWith(me + ">") && k.endsWith(":" + id));
    }

    private JsonObject commentOut(JsonObject c, Long me) {
        JsonObject o = withUser(c.deepCopy());
        o.addProperty("liked", likedBy(me, id(c)));
        JsonArray rs = new JsonArray();
        replies.values().stream().filter(x -> x.get("commentId").getAsLong() == id(c)).forEach(x -> rs.add(replyOut(x)));
        o.addProperty("replyCount", rs.size());
        o.add("replyList", rs);
        return o;
    }

    private JsonObject replyOut(JsonObject x) {
        JsonObject o = withUser(x.deepCopy());
        JsonObject to = users.get(x.get("repliedUid").getAsLong());
        if (to != null) o.add("repliedNickName", to.get("nickName"));
        return o;
    }

    // ------------------------------------------------------------------ private chat

    private void chats() {
        on(r -> {
            long me = r.me(), to = r.l("toUid");
            user(to);
            long conv = conversation(me, to), id = id();
            JsonObject m = obj("id", id, "conversationId", conv, "senderUid", me, "toUid", to, "chatMsgType", 1,
                    "createTime", System.currentTimeMillis());
            assign(m, CHAT, r.p, "toUid", "-");
            if (r.s("resourceJson") != null && r.s("resourceJson").startsWith("{")) {
                m.add("resourceInfo", JsonParser.parseString(r.s("resourceJson")));
            }
            chats.put(id, m);
            hiddenConvs.remove(me + ">" + conv);
            hiddenConvs.remove(to + ">" + conv);
            return obj("id", id, "conversationId", conv, "msgId", String.valueOf(id));
        }, "/message/app/SendV2");
        on(r -> {
            long me = r.me(), to = r.l("toUid", "otherUid");
            JsonObject u = user(to);
            return obj("conversationId", conversation(me, to), "otherNickName", u.get("nickName"), "otherAvatarUrl", u.get("avatarUrl"));
        }, "/message/conversationId");
        on(r -> {
            long me = r.me(), conv = r.l("conversationId"), before = r.l("before"), after = r.l("after");
            int size = (int) (r.l("size") == 0 ? 20 : r.l("size"));
            List<JsonObject> all = chatsOf(me).filter(m -> m.get("conversationId").getAsLong() == conv)
                    .filter(m -> (before == 0 || id(m) < before) && id(m) > after).collect(Collectors.toList());
            all = after > 0 ? all.subList(0, Math.min(size, all.size())) : all.subList(Math.max(0, all.size() - size), all.size());
            JsonArray list = new JsonArray();
            all.forEach(m -> list.add(chatOut(m)));
            return obj("list", list, "recallList", new JsonArray(), "socialCard", Routes.nul());
        }, "/message/v2/messages");
        on(r -> {
            long me = r.me();
            Map<Long, JsonObject> last = new LinkedHashMap<>();
            chatsOf(me).forEach(m -> last.put(m.get("conversationId").getAsLong(), m));
            JsonArray list = new JsonArray();
            for (JsonObject m : last.values()) {
                long conv = m.get("conversationId").getAsLong();
                if (hiddenConvs.contains(me + ">" + conv)) continue;
                long other = m.get("senderUid").getAsLong() == me ? m.get("toUid").getAsLong() : m.get("senderUid").getAsLong();
                JsonObject u = users.get(other);
                long read = readUpTo.getOrDefault(me + ">" + conv, 0L);
                list.add(obj("conversationId", conv, "toUid", other, "avatarUrl", u != null ? u.get("avatarUrl") : Routes.nul(),
                        "nickName", u != null ? u.get("nickName") : Routes.nul(), "content", m.get("content"),
                        "lastUpdateTime", m.get("createTime"), "countUnread", chatsOf(me).filter(x -> x.get("conversationId").getAsLong() == conv
                                && x.get("toUid").getAsLong() == me && x.get("createTime").getAsLong() > read).count()));
            }
            return obj("list", list, "readList", new JsonArray());
        }, "/message/v2/conversations");
        on(r -> {
            readUpTo.put(r.me() + ">" + r.l("conversationId"), r.l("lastTimestamp") > 0 ? r.l("lastTimestamp") : System.currentTimeMillis());
            return obj();
        }, "/message/v2/sync-conversation-read");
        on(r -> {
            hiddenConvs.add(r.me() + ">" + r.l("conversationId"));
            return obj();
        }, "/message/v2/conversation/del");
        on(r -> {
            JsonObject m = chats.get(r.l("messageId"));
            if (m == null || m.get("senderUid").getAsLong() != r.me()) throw new Fail(1, "消息不存在");
            chats.remove(id(m));
            return obj();
        }, "/message/v2/recall-message");
        on(r -> {
            JsonArray list = new JsonArray();
            chatsOf(r.me()).forEach(m -> list.add(chatOut(m)));
            return obj("list", list, "recallList", new JsonArray());
        }, "/message/fetchRecentlyChatMsg");
        on(r -> {
            long me = r.me(), conv = r.l("conversationId"), max = r.l("conversationMaxChatId");
            JsonArray list = new JsonArray();
            chatsOf(me).filter(m -> m.get("conversationId").getAsLong() == conv && id(m) > max && m.get("toUid").getAsLong() == me)
                    .forEach(m -> list.add(chatOut(m)));
            return obj("unreadChatMsgs", list);
        }, "/message/unreadChatMsg");
        notifications();
    }

    // ------------------------------------------------------------------ 互动消息, island invites, recent contacts

    /** When each follow ("from>to") and like (its key in likes) was made: those sets keep no time. */
    private final Map<String, Long> actedAt = new HashMap<>();
    /** Invites to islands (互动消息's type 9), in the order sent. */
    private final List<JsonObject> islandInvites = new ArrayList<>();
    /** When each user last opened 互动消息's first page: the rows after it are unread. */
    private final Map<Long, Long> notesRead = new HashMap<>();

    /**
     * 互动消息 built from what the server keeps (comments on the user's posts and lines, replies to
     * him, likes of his posts, follows of him, thanks, applies to his islands, invites to him), the
     * unread count of the same rows, the invites that leave him a row, and his recent contacts.
     */
    private void notifications() {
        on(r -> {
            long me = r.me();
            if (Objects.toString(r.s("context"), "").isEmpty()) notesRead.put(me, System.currentTimeMillis());
            return page(notes(me), r);
        }, "/animalCrossing/notification/list");
        on(r -> {
            long me = r.me(), read = notesRead.getOrDefault(me, 0L);
            List<JsonObject> unread = notes(me).stream().filter(n -> n.get("createTime").getAsLong() > read).collect(Collectors.toList());
            Function<Integer, Long> of = t -> unread.stream().filter(n -> n.get("type").getAsInt() == t).count();
            return obj("status", obj("total", unread.size(), "comment", of.apply(1), "reply", of.apply(2), "like", of.apply(3),
                    "general", unread.size() - of.apply(1) - of.apply(2) - of.apply(3)));
        }, "/animalCrossing/notification/status");
        on(r -> invite(r, parseArray(r.s("inviteUidJsonStr"))), "/island/invite");
        on(r -> { // 一键邀请: the caller's recent contacts
            JsonArray to = new JsonArray();
            actedLog(r.me()).forEach(a -> to.add(a.get("toUid")));
            return invite(r, to);
        }, "/island/batchInvite");
        on(r -> page(actedLog(r.me()), r), "/user/listActedLog");
    }

    /** Leaves each user sent who is not a member of the island an invite from the caller. */
    private JsonObject invite(Req r, JsonArray uids) {
        long me = r.me();
        JsonObject i = island(r.l("islandId"));
        if (!isMember(i, me)) throw new Fail(1, "你还不是该群成员");
        for (JsonElement e : uids) {
            if (users.containsKey(e.getAsLong()) && !isMember(i, e.getAsLong())) {
                islandInvites.add(obj("islandId", id(i), "fromUid", me, "toUid", e.getAsLong(), "createTime", System.currentTimeMillis()));
            }
        }
        return obj();
    }

    /** The users the caller followed (lastActedType 99999: the app's 1 reads 关注了我) or chatted with (2), the latest first. */
    private List<JsonObject> actedLog(long me) {
        Map<Long, long[]> last = new HashMap<>(); // other -> {time, type}
        java.util.function.BiConsumer<Long, long[]> act = (other, a) -> last.merge(other, a, (x, y) -> x[0] >= y[0] ? x : y);
        follows.stream().filter(f -> f.startsWith(me + ">"))
                .forEach(f -> act.accept(Long.parseLong(f.substring(f.indexOf('>') + 1)), new long[]{actedAt.getOrDefault(f, 0L), 99999}));
        chatsOf(me).forEach(m -> act.accept(m.get("senderUid").getAsLong() == me ? m.get("toUid").getAsLong() : m.get("senderUid").getAsLong(),
                new long[]{m.get("createTime").getAsLong(), 2}));
        return last.entrySet().stream().filter(e -> users.containsKey(e.getKey()))
                .sorted(Comparator.comparingLong(e -> -e.getValue()[0])).map(e -> {
                    JsonObject u = users.get(e.getKey());
                    return obj("id", e.getKey(), "lastActedType", e.getValue()[1], "fromUid", me, "toUid", e.getKey(), "createTime", e.getValue()[0],
                            "lastUpdateTime", e.getValue()[0], "nickName", u.get("nickName"), "avatarUrl", u.get("avatarUrl"));
                }).collect(Collectors.toList());
    }

    /** The user's 互动消息 rows (NotificationEntity), newest first. */
    private List<JsonObject> notes(long me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments.values()) { // 1: a comment on my post
            JsonObject p = posts.get(c.get("articleId").getAsLong());
            if (p != null && p.get("uid").getAsLong() == me) list.add(note(me, 1, c.get("createTime").getAsLong(), c.get("uid").getAsLong(),
                    str(c, "content"), str(p, "articleTitle").isEmpty() ? str(p, "content") : str(p, "articleTitle"), "articleDetail?id=" + id(p)));
        }
        for (JsonObject x : replies.values()) { // 2: a reply to my comment or to my reply under it
            JsonObject c = comments.get(x.get("commentId").getAsLong());
            long to = x.get("repliedUid").getAsLong() != 0 ? x.get("repliedUid").getAsLong() : c == null ? 0 : c.get("uid").getAsLong();
            if (c != null && to == me) list.add(note(me, 2, x.get("createTime").getAsLong(), x.get("uid").getAsLong(), str(x, "content"),
                    str(c, "content"), "articleCommentDetail?id=" + id(c)));
        }
        for (JsonObject c : stockComments.values()) { // 1: a comment on my market line; 2: a reply to my comment there
            JsonObject s = stocks.get(c.get("relatedId").getAsLong()), to = stockComments.get(c.get("repliedId").getAsLong());
            if (c.get("parentId").getAsLong() == 0 && s != null && s.get("uid").getAsLong() == me) list.add(note(me, 1, c.get("createTime").getAsLong(),
                    c.get("uid").getAsLong(), str(c, "content"), str(s, "require"), "trading?id=" + id(s)));
            if (to != null && to.get("uid").getAsLong() == me) list.add(note(me, 2, c.get("createTime").getAsLong(), c.get("uid").getAsLong(),
                    str(c, "content"), str(to, "content"), "comment?id=" + c.get("parentId").getAsLong() + "&relatedId=" + id(c)));
        }
        for (String k : likes) { // 3: a like of my post
            JsonObject p = posts.get(Long.parseLong(k.substring(k.lastIndexOf(':') + 1)));
            if (p != null && p.get("uid").getAsLong() == me) list.add(note(me, 3, actedAt.getOrDefault(k, 0L), Long.parseLong(k.substring(0, k.indexOf('>'))),
                    "", str(p, "articleTitle").isEmpty() ? str(p, "content") : str(p, "articleTitle"), "articleDetail?id=" + id(p)));
        }
        for (String f : follows) { // 4: a follow of me
            long from = Long.parseLong(f.substring(0, f.indexOf('>')));
            if (f.equals(from + ">" + me)) list.add(note(me, 4, actedAt.getOrDefault(f, 0L), from, "", "", "personalPage?id=" + from));
        }
        for (JsonObject v : visitLogs.values()) { // 7: a thank for a market visit, the joiner's to the line's owner or the owner's to the joiner
            long host = v.get("hostUid").getAsLong(), visitor = v.get("visitorUid").getAsLong();
            JsonObject s = stocks.get(v.get("relatedId").getAsLong());
            String line = s == null ? "" : str(s, "require"), link = "trading?id=" + v.get("relatedId").getAsLong();
            if (host == me && v.get("gratitude").getAsInt() == 2) list.add(note(me, 7, v.get("createTime").getAsLong(), visitor, "", line, link));
            if (visitor == me && v.get("hostGratitude").getAsInt() == 2) list.add(note(me, 7, v.get("createTime").getAsLong(), host, "", line, link));
        }
        for (JsonObject a : joinApplies.values()) { // 8: an apply to join my island, with the apply the row's buttons read
            JsonObject i = islands.get(a.get("islandId").getAsLong());
            if (i == null || i.get("uid").getAsLong() != me) continue;
            JsonObject n = note(me, 8, a.get("createTime").getAsLong(), a.get("uid").getAsLong(), str(a, "reason"), str(i, "title"), null);
            n.add("extInfo", a.deepCopy());
            n.add("fromIslandId", i.get("id"));
            list.add(n);
        }
        for (JsonObject v : islandInvites) { // 9: an invite to an island
            JsonObject i = islands.get(v.get("islandId").getAsLong());
            if (i == null || v.get("toUid").getAsLong() != me) continue;
            JsonObject n = note(me, 9, v.get("createTime").getAsLong(), v.get("fromUid").getAsLong(), str(i, "title"), "", "island?id=" + id(i));
            n.add("fromIslandId", i.get("id"));
            list.add(n);
        }
        list.removeIf(n -> n.get("fromUid").getAsLong() == me); // my own acts leave me no row
        list.sort(Comparator.comparingLong(n -> -n.get("createTime").getAsLong()));
        return list;
    }

    private JsonObject note(long me, int type, long time, long from, String content, String related, String link) {
        JsonObject u = users.get(from);
        return obj("type", type, "toUid", me, "fromUid", from, "fromNickName", u == null ? null : u.get("nickName"),
                "fromAvatarUrl", u == null ? null : u.get("avatarUrl"), "content", content, "relatedContent", related,
                "createTime", time, "schemeUrl", link == null ? null : "seldetia://" + link);
    }

    private long conversation(long a, long b) {
        return convIds.computeIfAbsent(Math.min(a, b) + ":" + Math.max(a, b), k -> id());
    }

    private java.util.stream.Stream<JsonObject> chatsOf(long me) {
        return chats.values().stream().filter(m -> m.get("senderUid").getAsLong() == me || m.get("toUid").getAsLong() == me);
    }

    private JsonObject chatOut(JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonObject s = users.get(m.get("senderUid").getAsLong()), t = users.get(m.get("toUid").getAsLong());
        if (s != null) {
            o.add("senderNickname", s.get("nickName"));
            o.add("senderAvatarUrl", s.get("avatarUrl"));
        }
        if (t != null) {
            o.add("toNickName", t.get("nickName"));
            o.add("toAvatarUrl", t.get("avatarUrl"));
        }
        return o;
    }

    // ------------------------------------------------------------------ AC market stocks

    private final Map<Long, JsonObject> stocks = new LinkedHashMap<>();
    private final Map<Long, JsonObject> stockRanks = new LinkedHashMap<>(); // the lines' queue entries, in the order joined
    private final Map<Long, JsonObject> stockComments = new LinkedHashMap<>(); // comments on lines and their replies, in the order posted
    private final Map<String, JsonObject> visitLogs = new LinkedHashMap<>(); // "joinerUid>lineId" -> the visit a trade ended in the line left

    /** A line's comment with its author and the count and latest three (newest first) of the replies under it. */
    private JsonObject stockCommentOut(JsonObject c) {
        JsonObject o = withUser(c.deepCopy());
        List<JsonObject> subs = stockComments.values().stream().filter(x -> x.get("parentId").getAsLong() == id(c)).collect(Collectors.toList());
        JsonArray recent = new JsonArray();
        for (int i = subs.size() - 1; i >= Math.max(0, subs.size() - 3); i--) recent.add(withUser(subs.get(i).deepCopy()));
        o.addProperty("countSubComment", subs.size());
        o.add("recentlySubComment", recent);
        return o;
    }

    /** The entries still in a line (1 joined, 2 called, 3 password viewed; 4 done, -1 removed, -2 quit), first joined first. */
    private List<JsonObject> queue(long stockId) {
        return stockRanks.values().stream().filter(k -> k.get("stockPriceId").getAsLong() == stockId
                && k.get("status").getAsInt() > 0 && k.get("status").getAsInt() < 4).collect(Collectors.toList());
    }

    /** A queue entry with its place in the line and its user's name and avatar. */
    private JsonObject rankOut(JsonObject k, List<JsonObject> line) {
        JsonObject o = withUser(k.deepCopy());
        o.addProperty("rank", line.indexOf(k) + 1);
        return o;
    }

    private JsonObject stock(Req r) {
        return Optional.ofNullable(stocks.get(r.l("stockPriceId"))).orElseThrow(() -> new Fail(1, "抽号不存在"));
    }

    /** The line, when the caller owns it. */
    private JsonObject ownStock(Req r) {
        JsonObject s = stock(r);
        if (s.get("uid").getAsLong() != r.me()) throw new Fail(1, "抽号不存在");
        return s;
    }

    private void stocks() {
        on(r -> {
            JsonObject s = obj("id", id(), "uid", r.me(), "islandId", r.l("islandId"), "status", 1,
                    "createTime", System.currentTimeMillis());
            assign(s, STOCK, r.p);
            stocks.put(id(s), s);
            return obj("stockPrice", stockOut(s));
        }, "/animalCrossing/stock/newStockPrice");
        on(r -> page(stocks.values().stream().filter(s -> s.get("expireTime").getAsLong() > System.currentTimeMillis()
                && (!s.has("isPrivate") || s.get("isPrivate").getAsLong() != 1)
                && (r.l("type") == 0 || r.l("type") == s.get("type").getAsLong())
                && str(s, "require").contains(Objects.toString(r.s("query"), "")))
                .sorted(Comparator.comparingLong((JsonObject s) -> r.l("orderType") == 2 ? -s.get("price").getAsLong() // 1 newest, 2 highest price, 3 shortest queue first
                        : r.l("orderType") == 3 ? queue(id(s)).size() : -id(s)))
                .map(this::stockOut).collect(Collectors.toList()), r), "/animalCrossing/stocksV3");
        on(r -> obj("myStockPrice", stocks.values().stream().filter(s -> s.get("uid").getAsLong() == r.me()
                && s.get("expireTime").getAsLong() > System.currentTimeMillis()).reduce((x, y) -> y)
                .map(this::stockOut).orElse(null), "myStockPriceRank", stockRanks.values().stream()
                .filter(k -> k.get("uid").getAsLong() == r.me() && queue(k.get("stockPriceId").getAsLong()).contains(k)
                        && stocks.get(k.get("stockPriceId").getAsLong()).get("expireTime").getAsLong() > System.currentTimeMillis())
                .reduce((x, y) -> y).map(k -> rankOut(k, queue(k.get("stockPriceId").getAsLong()))).orElse(null)),
                "/animalCrossing/stock/myStockPriceStatus");
        on(r -> {
            JsonObject s = stocks.get(r.l("stockPriceId"));
            if (s == null) return obj("stockPrice", null); // a deleted line: the app closes it (排队已取消)
            JsonObject o = stockOut(s);
            List<JsonObject> line = queue(id(s));
            o.add("myRank", line.stream().filter(k -> k.get("uid").getAsLong() == Objects.requireNonNullElse(r.uid, 0L))
                    .findFirst().map(k -> rankOut(k, line)).orElse(null));
            return obj("stockPrice", o);
        }, "/animalCrossing/stock/getStockPriceById");
        on(r -> { // joining a line: a queue entry of the caller, in the order joined
            JsonObject s = stock(r);
            JsonObject k = obj("id", id(), "stockPriceId", id(s), "uid", r.me(), "status", 1,
                    "createTime", System.currentTimeMillis(), "lastUpdateTime", System.currentTimeMillis());
            assign(k, E + "ac.AcStockPriceRankEntity", r.p);
            stockRanks.put(id(k), k);
            return obj("stockPriceRank", rankOut(k, queue(id(s))));
        }, "/animalCrossing/stock/newStockPriceRank");
        on(r -> {
            List<JsonObject> line = queue(r.l("stockPriceId"));
            return page(line.stream().map(k -> rankOut(k, line)).collect(Collectors.toList()), r);
        }, "/animalCrossing/stock/list");
        on(r -> { // the line's owner calls (2, with the password), removes (-1) or ends the trade (4); its joiner views the password (3), quits (-2) or ends it (4)
            JsonObject s = stock(r), k = queue(id(s)).stream().filter(q -> id(q) == r.l("rankId")).findFirst()
                    .orElseThrow(() -> new Fail(1, "已不在队列中"));
            long status = r.l("status");
            boolean owner = s.get("uid").getAsLong() == r.me(), joiner = k.get("uid").getAsLong() == r.me();
            if (!(status == 4 ? owner || joiner : status == 2 || status == -1 ? owner : (status == 3 || status == -2) && joiner)) {
                throw new Fail(1, "无权操作");
            }
            if (status == 2) k.addProperty("password", r.s("password"));
            k.addProperty("status", status);
            k.addProperty("lastUpdateTime", System.currentTimeMillis());
            return obj();
        }, "/animalCrossing/stock/setStockPriceRankStatus");
        on(r -> {
            JsonObject s = ownStock(r);
            assign(s, STOCK, r.p);
            return obj();
        }, "/animalCrossing/stock/update");
        on(r -> { // the owner pauses (2) or resumes (1) his line
            JsonObject s = ownStock(r);
            s.addProperty("status", r.l("status"));
            return obj();
        }, "/animalCrossing/stock/setStockPriceStatus");
        on(r -> { // the owner deletes his line, and its queue with it
            JsonObject s = ownStock(r);
            stocks.remove(id(s));
            stockRanks.values().removeIf(k -> k.get("stockPriceId").getAsLong() == id(s));
            return obj();
        }, "/animalCrossing/stock/delete");
        on(r -> { // a comment on a line, or (replyId) a reply filed under the comment it answers
            JsonObject to = r.l("replyId") > 0 ? Optional.ofNullable(stockComments.get(r.l("replyId"))).orElseThrow(() -> new Fail(1, "评论不存在")) : null;
            JsonObject c = obj("id", id(), "uid", r.me(), "type", r.l("type"), "relatedId", r.l("relatedId"), "content", r.s("content"),
                    "parentId", to == null ? 0 : to.get("parentId").getAsLong() > 0 ? to.get("parentId").getAsLong() : id(to),
                    "repliedId", to == null ? 0 : id(to), "repliedNickName", to == null ? null : user(to.get("uid").getAsLong()).get("nickName"),
                    "createTime", System.currentTimeMillis());
            stockComments.put(id(c), c);
            return obj("comment", stockCommentOut(c));
        }, "/animalCrossing/commentV2");
        on(r -> {
            List<JsonObject> list = stockComments.values().stream().filter(c -> c.get("relatedId").getAsLong() == r.l("relatedId")
                    && c.get("parentId").getAsLong() == r.l("parentId")).map(this::stockCommentOut).collect(Collectors.toList());
            if (r.l("parentId") == 0) Collections.reverse(list); // a line's comments newest first, as its page puts a new one on top
            return page(list, r);
        }, "/animalCrossing/commentV2/list");
        on(r -> obj("comment", Optional.ofNullable(stockComments.get(r.l("commentId"))).map(this::stockCommentOut).orElse(null)),
                "/animalCrossing/commentV2/{commentId}");
        on(r -> { // its author or the line's owner deletes a comment, and the replies under it with it
            JsonObject c = Optional.ofNullable(stockComments.get(r.l("commentId"))).orElseThrow(() -> new Fail(1, "评论不存在"));
            JsonObject s = stocks.get(c.get("relatedId").getAsLong());
            if (c.get("uid").getAsLong() != r.me() && (s == null || s.get("uid").getAsLong() != r.me())) throw new Fail(1, "无权操作");
            stockComments.values().removeIf(x -> x == c || x.get("parentId").getAsLong() == id(c));
            return obj();
        }, "/animalCrossing/commentV2/{commentId}/delete");
        on(r -> { // the visit a trade ended (4) in the line left; its joiner's thank (gratitude) and its owner's (hostGratitude): 1 not sent, 2 sent
            JsonObject s = stocks.get(r.l("relatedId"));
            long visitor = r.l("visitorUid");
            if (s == null || stockRanks.values().stream().noneMatch(k -> k.get("stockPriceId").getAsLong() == id(s)
                    && k.get("uid").getAsLong() == visitor && k.get("status").getAsInt() == 4)) return obj("visitLog", null);
            return obj("visitLog", visitLogs.computeIfAbsent(visitor + ">" + id(s), k -> obj("id", id(), "visitorUid", visitor,
                    "hostUid", s.get("uid").getAsLong(), "relatedId", id(s), "gratitude", 1, "hostGratitude", 1, "createTime", System.currentTimeMillis())));
        }, "/animalCrossing/visitLog/info");
        on(r -> { // a thank for the visit: its joiner's to the line's owner, or the owner's to the joiner
            JsonObject v = visitLogs.values().stream().filter(x -> id(x) == r.l("id")).findFirst().orElseThrow(() -> new Fail(1, "记录不存在"));
            if (r.me() != v.get("visitorUid").getAsLong() && r.me() != v.get("hostUid").getAsLong()) throw new Fail(1, "无权操作");
            v.addProperty(r.me() == v.get("visitorUid").getAsLong() ? "gratitude" : "hostGratitude", 2);
            return obj("visitLog", v);
        }, "/animalCrossing/visitLog/gratitude");
        on(r -> visits(r, true), "/animalCrossing/visitLog/listVisitHistory");
        on(r -> visits(r, false), "/animalCrossing/visitLog/listVisitor");
    }

    /** The visits the caller made (made) or had on his lines, newest first, each with the other user's name and avatar and the thanks he was sent. */
    private JsonObject visits(Req r, boolean made) {
        long me = r.me();
        List<JsonObject> list = visitLogs.values().stream().filter(v -> v.get(made ? "visitorUid" : "hostUid").getAsLong() == me).map(v -> {
            long other = v.get(made ? "hostUid" : "visitorUid").getAsLong();
            JsonObject o = v.deepCopy();
            o.add("nickName", user(other).get("nickName"));
            o.add("avatarUrl", user(other).get("avatarUrl"));
            o.addProperty("countGratitude", visitLogs.values().stream().filter(x -> x.get("hostUid").getAsLong() == other && x.get("gratitude").getAsInt() == 2
                    || x.get("visitorUid").getAsLong() == other && x.get("hostGratitude").getAsInt() == 2).count());
            return o;
        }).collect(Collectors.toList());
        Collections.reverse(list);
        return page(list, r);
    }

    // ------------------------------------------------------------------ recharge orders

    private final Map<String, JsonObject> orders = new HashMap<>(); // orderNo -> order; no payment provider here pays one

    private void payments() {
        on(r -> {
            long bell = r.l("bell");
            JsonObject o = obj("orderNo", "R" + id(), "uid", r.me(), "bell", bell, "amount", bell / 10.0,
                    "ctime", System.currentTimeMillis(), "orderState", 1);
            orders.put(str(o, "orderNo"), o);
            return obj("orderNo", str(o, "orderNo"), "orderStr", "channel=" + r.s("channelType") + "&out_trade_no=" + str(o, "orderNo"));
        }, "/pay/recharge/order/app");
        on(r -> { // the target (sent as a decimal, "52000.0") is all short, as it is asked for what the balance lacks; Alipay (1) and WeChat (2), bells at 10 a yuan
            JsonArray goods = new JsonArray();
            for (int bell : new int[]{600, 1000, 3000, 6000, 10000, 30000}) goods.add(obj("bell", bell, "payAmount", bell / 10.0));
            JsonArray channels = new JsonArray();
            channels.add(1);
            channels.add(2);
            r.me();
            String target = r.s("targetBell");
            return obj("bellBalance", userWallet(r.me()).get("bellBalance"), "diffBell", target == null || target.isEmpty() ? 0 : Math.max(0, Double.parseDouble(target)),
                    "channels", channels, "goods", goods);
        }, "/pay/recharge/base-info");
        on(r -> {
            JsonObject o = orders.get(r.s("orderNo"));
            if (o == null || o.get("uid").getAsLong() != r.me()) throw new Fail(1, "订单不存在");
            return obj("order", o);
        }, "/pay/recharge/order/query");
        on(r -> {
            JsonObject i = island(r.l("islandId"));
            return obj("wallet", groupWallet(id(i)).deepCopy(), "isOpenGifts", i.has("isGiftsOpen") && i.get("isGiftsOpen").getAsBoolean());
        }, "/pay/island/account");
        on(r -> { // the owner takes the whole settled mileage out of the island's group account, into his own
            JsonObject w = groupWallet(id(ownIsland(r)));
            long mileage = w.get("mileageSettle").getAsLong();
            if (mileage <= 0) throw new Fail(1, "没有可转出的里程");
            w.addProperty("mileageSettle", "0");
            JsonObject mine = userWallet(r.me());
            mine.addProperty("mileageIncome", mine.get("mileageIncome").getAsLong() + mileage);
            mine.addProperty("mileageSettle", mine.get("mileageSettle").getAsLong() + mileage);
            return obj();
        }, "/pay/transfer/island-transfer");
        on(r -> userWallet(r.me()).deepCopy(), "/pay/user/account");
        on(r -> { // the test page's test recharge: no payment provider pays here, so nothing is credited
            r.me();
            throw new Fail(1, "未支付，充值未到账");
        }, "/pay/recharge/test");
    }

    /** Each user's own wallet (bells and mileage in hundredths): mileage credited only by transfers out of the group accounts he owns, bells by recharges paid on the platform. */
    private final Map<Long, JsonObject> userWallets = new HashMap<>();

    private JsonObject userWallet(long uid) {
        return userWallets.computeIfAbsent(uid, k -> obj("bellBalance", 0, "mileageIncome", 0, "mileageSettle", 0, "mileageWaitSettle", 0));
    }

    /** Each island's group account (mileage as whole-number strings), filled only by the platform's settlements. */
    private final Map<Long, JsonObject> groupWallets = new HashMap<>();

    private JsonObject groupWallet(long islandId) {
        return groupWallets.computeIfAbsent(islandId, k -> obj("mileageIncome", "0", "mileageWaitSettle", "0", "mileageSettle", "0"));
    }

    /** The payment platform's part: a recharge the user paid, its bells credited to his wallet. */
    void rechargePaid(long uid, long bell) {
        JsonObject w = userWallet(uid);
        w.addProperty("bellBalance", w.get("bellBalance").getAsLong() + bell);
    }

    /** Takes the bells from the user's wallet, refusing what it can't pay. */
    private void payBells(long uid, long bells) {
        JsonObject w = userWallet(uid);
        if (bells > w.get("bellBalance").getAsLong()) throw new Fail(5001009, "铃钱不足");
        w.addProperty("bellBalance", w.get("bellBalance").getAsLong() - bells);
    }

    /** The platform's part: the island's share of what was spent on it, settled into its group account. */
    void settleIsland(long islandId, long mileage) {
        JsonObject w = groupWallet(id(island(islandId)));
        w.addProperty("mileageIncome", String.valueOf(w.get("mileageIncome").getAsLong() + mileage));
        w.addProperty("mileageSettle", String.valueOf(w.get("mileageSettle").getAsLong() + mileage));
    }

    // ------------------------------------------------------------------ AC handbook

    private final Map<Long, JsonObject> hbItems = new LinkedHashMap<>(); // the server's item catalogue
    private final Map<String, Integer> hbCounts = new HashMap<>(); // "uid>itemId" -> count owned
    private final Set<String> hbWants = new HashSet<>(); // "uid>itemId" wanted
    private final Map<String, Long> hbMarkedAt = new HashMap<>(); // "have:uid>itemId" / "want:uid>itemId" -> when marked

    private void handbook() {
        String[][] catalogue = {{"7", "木椅子"}, {"7", "木桌子"}, {"3", "鲈鱼"}}; // items 9001, 9002, 9003
        for (int n = 0; n < catalogue.length; n++) {
            hbItems.put(9001L + n, obj("id", 9001L + n, "type", Integer.parseInt(catalogue[n][0]), "name", catalogue[n][1], "picUrl", ""));
        }
        on(r -> {
            Map<Long, JsonObject> stats = new LinkedHashMap<>();
            for (JsonObject i : hbItems.values()) {
                JsonObject st = stats.computeIfAbsent(i.get("type").getAsLong(), t -> obj("type", t, "totalCount", 0, "myCount", 0));
                st.addProperty("totalCount", st.get("totalCount").getAsInt() + 1);
                if (hbCounts.getOrDefault(r.l("otherUid") + ">" + id(i), 0) > 0) st.addProperty("myCount", st.get("myCount").getAsInt() + 1);
            }
            JsonArray list = new JsonArray();
            stats.values().forEach(list::add);
            return obj("statistic", list);
        }, "/animalCrossingItem/userPageStatistic");
        on(r -> {
            JsonObject i = hbItems.get(r.l("itemId"));
            if (i == null) throw new Fail(1, "道具不存在");
            long have = hbCounts.entrySet().stream().filter(e -> e.getKey().endsWith(">" + id(i)) && e.getValue() > 0).count();
            return obj("item", hbItemOut(i, r.uid), "userHaveCount", have,
                    "userWantCount", hbWants.stream().filter(w -> w.endsWith(">" + id(i))).count());
        }, "/animalCrossingItem/info");
        on(r -> {
            if (!hbItems.containsKey(r.l("itemId"))) throw new Fail(1, "道具不存在");
            hbCounts.put(r.me() + ">" + r.l("itemId"), (int) r.l("count"));
            hbMarkedAt.put("have:" + r.me() + ">" + r.l("itemId"), System.currentTimeMillis());
            return obj();
        }, "/animalCrossingItem/setItemCount");
        on(r -> {
            if (!hbItems.containsKey(r.l("itemId"))) throw new Fail(1, "道具不存在");
            if (r.l("status") > 0) hbWants.add(r.me() + ">" + r.l("itemId"));
            else hbWants.remove(r.me() + ">" + r.l("itemId"));
            hbMarkedAt.put("want:" + r.me() + ">" + r.l("itemId"), System.currentTimeMillis());
            return obj();
        }, "/animalCrossingItem/setWanted");
        on(r -> { // items of the type one of the two has and the other wants
            long me = r.me(), other = r.l("otherUid");
            Function<long[], JsonArray> match = ab -> {
                JsonArray list = new JsonArray();
                hbItems.values().stream().filter(i -> i.get("type").getAsLong() == r.l("type")
                        && hbCounts.getOrDefault(ab[0] + ">" + id(i), 0) > 0 && hbWants.contains(ab[1] + ">" + id(i)))
                        .forEach(i -> list.add(hbItemOut(i, me)));
                return list;
            };
            return obj("iHaveOtherWantList", match.apply(new long[]{me, other}),
                    "otherHaveIWantList", match.apply(new long[]{other, me}));
        }, "/animalCrossingItem/exchangeInfo");
        on(r -> { // a user's items of a type: filterStore 3 the ones wanted, else the ones owned (no exchange tags kept)
            long uid = r.l("otherUid");
            JsonArray list = new JsonArray();
            hbItems.values().stream().filter(i -> i.get("type").getAsLong() == r.l("type") && (r.l("filterStore") == 3
                    ? hbWants.contains(uid + ">" + id(i)) : hbCounts.getOrDefault(uid + ">" + id(i), 0) > 0))
                    .forEach(i -> list.add(hbItemOut(i, r.uid)));
            return obj("list", list, "hasMore", false, "context", "");
        }, "/animalCrossingItem/u/{otherUid}/items");
        on(r -> { // the catalogue's items of a type, by name; filterStore 1 the ones I have, 2 not, 3 wanted (no exchange tags kept)
            long me = r.uid == null ? 0 : r.uid, store = r.l("filterStore");
            return page(hbItems.values().stream().filter(i -> i.get("type").getAsLong() == r.l("type")
                    && str(i, "name").contains(Objects.toString(r.s("query"), ""))
                    && (store == 0 || (store == 3 ? hbWants.contains(me + ">" + id(i))
                    : store < 3 && (hbCounts.getOrDefault(me + ">" + id(i), 0) > 0) == (store == 1))))
                    .map(i -> hbItemOut(i, r.uid)).collect(Collectors.toList()), r);
        }, "/animalCrossingItem/listV2");
        BiFunction<Req, String, JsonObject> markers = (r, mark) -> { // the users who have (count above 0) or want the item, newest mark first
            if (!hbItems.containsKey(r.l("itemId"))) throw new Fail(1, "道具不存在");
            String item = ">" + r.l("itemId");
            List<JsonObject> out = users.keySet().stream().filter(uid -> mark.equals("have")
                    ? hbCounts.getOrDefault(uid + item, 0) > 0 : hbWants.contains(uid + item))
                    .map(uid -> withUser(obj("uid", uid, "addTime", hbMarkedAt.getOrDefault(mark + ":" + uid + item, 0L))))
                    .sorted((a, b) -> Long.compare(b.get("addTime").getAsLong(), a.get("addTime").getAsLong())).collect(Collectors.toList());
            return page(out, r);
        };
        on(r -> markers.apply(r, "have"), "/animalCrossingItem/listItemHaveUser");
        on(r -> markers.apply(r, "want"), "/animalCrossingItem/listItemWantUser");
        BiFunction<Req, Predicate<JsonObject>, JsonObject> items = (r, keep) -> page(hbItems.values().stream()
                .filter(i -> i.get("type").getAsLong() == r.l("type") && keep.test(i)).map(i -> hbItemOut(i, r.uid)).collect(Collectors.toList()), r);
        on(r -> items.apply(r, i -> hbCounts.getOrDefault(r.l("canExchangeUid") + ">" + id(i), 0) > 0 // the other has, I lack
                && hbCounts.getOrDefault(r.l("donHaveUid") + ">" + id(i), 0) == 0), "/animalCrossingItem/listItem4CanExchangeIDontHave");
        on(r -> items.apply(r, i -> hbWants.contains(r.l("wantUid") + ">" + id(i)) // the other wants, I have
                && hbCounts.getOrDefault(r.l("haveUid") + ">" + id(i), 0) > 0), "/animalCrossingItem/listItem4WantIHave");
    }

    private JsonObject hbItemOut(JsonObject i, Long uid) {
        JsonObject o = i.deepCopy();
        o.addProperty("count", hbCounts.getOrDefault(uid + ">" + id(i), 0));
        o.addProperty("wanted", hbWants.contains(uid + ">" + id(i)));
        return o;
    }

    private JsonObject stockOut(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.add("userInfo", userBrief(user(s.get("uid").getAsLong()), "uid"));
        o.addProperty("expire", s.get("expireTime").getAsLong() <= System.currentTimeMillis());
        o.addProperty("rankListCount", queue(id(s)).size());
        o.addProperty("totalRankCount", stockRanks.values().stream() // people who ever joined the line
                .filter(k -> k.get("stockPriceId").getAsLong() == id(s)).map(k -> k.get("uid")).distinct().count());
        o.addProperty("countGratitude", visitLogs.values().stream() // the thanks its joiners sent its owner
                .filter(v -> v.get("relatedId").getAsLong() == id(s) && v.get("gratitude").getAsInt() == 2).count());
        return o;
    }

    // ------------------------------------------------------------------ island admin: role members

    /** The members of each role: role id -> (uid -> expiry time, -1 never). */
    private final Map<Long, Map<Long, Long>> roleMembers = new HashMap<>();

    private void islandAdmin() {
        on(r -> { // the server's catalogue of role templates; template 0 is a blank role whose permissions are picked
            String[][] templates = {{"0", "自定义身份组", "0"}, {"1", "管理员", Long.toHexString(0x8L)}, {"2", "频道管理", Long.toHexString(0x1L | 0x2L)}};
            JsonArray list = new JsonArray();
            for (String[] t : templates) {
                list.add(obj("templateId", Long.parseLong(t[0]), "title", t[1], "description", t[1] + "模板", "icon", "", "darkIcon", "",
                        "color", "#333333", "permission", t[2]));
            }
            return obj("list", list);
        }, "/island/v3/roles/templates");
        on(r -> { // the members picked while the role was made, sent with the code its creation handed out
            JsonObject i = ownIsland(r), role = roleOf(i, r.l("roleId"));
            if (!("role-" + id(role)).equals(r.s("code"))) throw new Fail(1, "身份组不存在");
            for (JsonElement u : parseArray(r.s("json"))) if (isMember(i, u.getAsLong())) setRoleMember(role, u.getAsLong(), true);
            return obj("status", 0, "message", "创建成功");
        }, "/island/v3/islands/{islandId}/roles/{roleId}/initial-members");
        on(r -> {
            JsonObject i = ownIsland(r);
            if (!isMember(i, r.l("userId"))) throw new Fail(1, "该用户不是群成员");
            setRoleMember(roleOf(i, r.l("roleId")), r.l("userId"), true);
            logAction(id(i), r.me(), 6, r.l("userId"), "「" + str(roles.get(r.l("roleId")), "title") + "」");
            return obj();
        }, "/island/v3/islands/{islandId}/roles/{roleId}/members/{userId}/grant");
        on(r -> {
            setRoleMember(roleOf(ownIsland(r), r.l("roleId")), r.l("userId"), false);
            logAction(r.l("islandId"), r.me(), 7, r.l("userId"), "「" + str(roles.get(r.l("roleId")), "title") + "」");
            return obj();
        }, "/island/v3/islands/{islandId}/roles/{roleId}/members/{userId}/revoke");
        on(r -> { // how long a member keeps a role: expireTime is the time from now (ms) the app sends, -1 for ever
            JsonObject role = roleOf(ownIsland(r), r.l("roleId"));
            Map<Long, Long> m = roleMembers.getOrDefault(id(role), Map.of());
            if (!m.containsKey(r.l("userId"))) throw new Fail(1, "该用户不在身份组中");
            long expire = r.l("expireTime") > 0 ? System.currentTimeMillis() + r.l("expireTime") : -1;
            m.put(r.l("userId"), expire);
            return obj("roleMember", obj("islandId", r.l("islandId"), "roleId", id(role), "uid", r.l("userId"), "expireTimeMs", expire));
        }, "/island/v4/islands/roles/editMemberExpireTime");
        on(r -> { // a member's roles, the highest of them and the permissions they give together
            JsonObject i = island(r.l("islandId"));
            JsonArray list = rolesOfMember(id(i), r.l("userId"));
            JsonObject max = null;
            for (JsonElement e : list) {
                JsonObject role = e.getAsJsonObject();
                if (max == null || role.get("level").getAsInt() > max.get("level").getAsInt()) max = role;
            }
            return obj("list", list, "max", max, "permission", Long.toHexString(rights(list)));
        }, "/island/v3/islands/{islandId}/members/{userId}/roles");

        // Statistics of the past day (the stand-in's "yesterday"), against the day before it.
        on(r -> dayStat(island(r.l("islandId"))), "/island/v3/islands/{islandId}/yesterday-visited", "/island/v2/yesterday-visited");
        on(r -> {
            JsonObject i = island(r.l("islandId"));
            JsonArray list = new JsonArray();
            for (JsonObject c : channelsOf(id(i))) {
                long[] visited = {0, 0};
                for (int day = 0; day < 2; day++) visited[day] = channelVisitors(c, day).size();
                list.add(obj("channelId", id(c), "channelTitle", c.get("title"), "channelType", c.get("type"),
                        "yesterdayVisited", visited[0], "percentOfVisited", change(visited[0], visited[1])));
            }
            return obj("islandStatistic", dayStat(i), "channelStatistic", list);
        }, "/island/v3/islands/{islandId}/statistic", "/island/v2/statisticInfo");

        // Health score: 100, less HEALTH_PER_COMPLAINT for each complaint filed about the island's content.
        on(r -> {
            List<JsonObject> records = healthRecords(island(r.l("islandId")));
            return obj("score", records.isEmpty() ? 100.0 : records.get(records.size() - 1).get("score").getAsDouble());
        }, "/island/health/islands/{islandId}");
        on(r -> {
            List<JsonObject> records = healthRecords(island(r.l("islandId")));
            Collections.reverse(records);
            return page(records, r);
        }, "/island/health/islands/{islandId}/record/list");

        // The manage log: the moderation actions recorded on the island, newest first, a page after lastId.
        on(r -> {
            JsonArray list = new JsonArray();
            for (int n = 1; n < ACTIONS.length; n++) list.add(obj("id", n, "name", ACTIONS[n]));
            return obj("list", list);
        }, "/administrator/action/type");
        on(r -> {
            Map<Long, JsonObject> operators = new LinkedHashMap<>();
            for (JsonObject e : manageLog) {
                if (e.get("islandId").getAsLong() == r.l("islandId")) operators.putIfAbsent(e.get("uid").getAsLong(), userBrief(user(e.get("uid").getAsLong()), "uid"));
            }
            JsonArray list = new JsonArray();
            operators.values().forEach(list::add);
            return obj("list", list);
        }, "/administrator/action/manager/list");
        on(r -> {
            ownIsland(r);
            long lastId = r.l("lastId"), size = r.l("pageSize") > 0 ? r.l("pageSize") : 20;
            List<JsonObject> sel = new ArrayList<>();
            for (int n = manageLog.size() - 1; n >= 0; n--) {
                JsonObject e = manageLog.get(n);
                if (e.get("islandId").getAsLong() == r.l("islandId") && (lastId <= 0 || id(e) < lastId)
                        && (r.l("targetUserId") == 0 || e.get("uid").getAsLong() == r.l("targetUserId"))
                        && (r.l("actionType") == 0 || e.get("actionType").getAsLong() == r.l("actionType"))) sel.add(withUser(e.deepCopy()));
            }
            boolean more = sel.size() > size;
            JsonArray list = new JsonArray();
            sel.stream().limit(size).forEach(list::add);
            return obj("list", list, "hasMore", more, "lastId", more ? id(sel.get((int) size - 1)) : 0);
        }, "/administrator/action/list");
        on(r -> { // the owner, or one whose roles let him manage members (管理成员, 超级管理员), lifts a ban: its records go
            JsonObject i = island(r.l("islandId"));
            if ((Long.parseLong(permission(i, r.me()), 16) & (0x4L | 0x8L)) == 0) throw new Fail(1, "没有权限");
            if (!punishments.values().removeIf(p -> p.get("islandId").getAsLong() == id(i) && p.get("uid").getAsLong() == r.l("userId")
                    && p.get("type").getAsInt() == 3)) throw new Fail(1, "该用户未被封禁");
            return obj();
        }, "/island/v3/islands/{islandId}/members/{userId}/unban");
        on(r -> { // the role goes with its members and the channels' overwrites for it; the island's remaining roles answer
            JsonObject i = ownIsland(r), role = roleOf(i, r.l("roleId"));
            roles.remove(id(role));
            roleMembers.remove(id(role));
            channelOverwrites.values().forEach(l -> l.removeIf(o -> o.get("type").getAsInt() == 1 && o.get("relatedId").getAsLong() == id(role)));
            JsonArray list = new JsonArray();
            rolesOf(id(i)).forEach(o -> list.add(o.deepCopy()));
            return obj("list", list);
        }, "/island/v3/islands/{islandId}/roles/{roleId}/delete");
    }

    static final long DAY = 86_400_000L;
    static final double HEALTH_PER_COMPLAINT = 2.0;
    /** The moderation actions the manage log records, by their action type. */
    static final String[] ACTIONS = {"", "警告", "临时禁言", "封禁", "移出本群", "解除禁言", "授予身份组", "撤销身份组"};
    private final List<JsonObject> manageLog = new ArrayList<>();

    /** Records a moderation action for the manage log: who did what to whom, and why (a punishment) or which role. */
    private void logAction(long islandId, long operator, int action, long target, String why) {
        JsonObject t = users.get(target);
        boolean role = action >= 6;
        manageLog.add(obj("id", id(), "islandId", islandId, "uid", operator, "userId", operator, "actionType", action,
                "content", ACTIONS[action] + " " + (t == null ? "" : str(t, "nickName")) + (role ? " " + why : ""),
                "desc", role || why == null || why.isEmpty() ? null : "理由：" + why,
                "targetUserInfo", t == null ? null : userBrief(t, "uid"), "createTime", System.currentTimeMillis()));
    }

    /** Whether the time lies in the given day back from now (0 the past 24 hours, 1 the 24 before). */
    private static boolean inDay(JsonObject o, int day) {
        long age = System.currentTimeMillis() - o.get("createTime").getAsLong();
        return age >= day * DAY && age < (day + 1) * DAY;
    }

    /** The rise against the day before, as a fraction (1 when the day before had none). */
    private static double change(long now, long before) {
        return before == 0 ? (now > 0 ? 1.0 : 0.0) : (now - before) / (double) before;
    }

    /** The users active in a channel on the day: senders of its messages, authors of its posts, its voice users. */
    private Set<Long> channelVisitors(JsonObject c, int day) {
        Set<Long> uids = new HashSet<>();
        msgs.values().stream().filter(m -> m.get("islandChannelId").getAsLong() == id(c) && inDay(m, day)).forEach(m -> uids.add(m.get("uid").getAsLong()));
        posts.values().stream().filter(p -> p.get("channelId").getAsLong() == id(c) && inDay(p, day)).forEach(p -> uids.add(p.get("uid").getAsLong()));
        voices.getOrDefault(id(c), Map.of()).values().stream().filter(v -> inDay(v, day)).forEach(v -> uids.add(v.get("uid").getAsLong()));
        return uids;
    }

    /** IslandStatEntity of the past day: new members, messages and their senders, voice users, and all active users. */
    private JsonObject dayStat(JsonObject i) {
        long[][] v = new long[5][2];
        for (int day = 0; day < 2; day++) {
            final int d = day;
            Set<Long> visitors = new HashSet<>(), senders = new HashSet<>(), voice = new HashSet<>();
            for (JsonObject m : members.getOrDefault(id(i), Map.of()).values()) {
                if (inDay(m, d)) {
                    v[0][d]++;
                    visitors.add(m.get("uid").getAsLong());
                }
            }
            for (JsonObject c : channelsOf(id(i))) {
                visitors.addAll(channelVisitors(c, d));
                msgs.values().stream().filter(m -> m.get("islandChannelId").getAsLong() == id(c) && inDay(m, d)).forEach(m -> {
                    v[1][d]++;
                    senders.add(m.get("uid").getAsLong());
                });
                voices.getOrDefault(id(c), Map.of()).values().stream().filter(x -> inDay(x, d)).forEach(x -> voice.add(x.get("uid").getAsLong()));
            }
            v[2][d] = senders.size();
            v[3][d] = voice.size();
            v[4][d] = visitors.size();
        }
        return obj("yesterdayNewMember", v[0][0], "percentOfNewMember", change(v[0][0], v[0][1]),
                "yesterdayChatCount", v[1][0], "percentOfChatCount", change(v[1][0], v[1][1]),
                "yesterdayChatUidCount", v[2][0], "percentOfChatUidCount", change(v[2][0], v[2][1]),
                "yesterdayVoiceUidCount", v[3][0], "percentOfVoiceUidCount", change(v[3][0], v[3][1]),
                "yesterdayVisited", v[4][0], "percentOfVisited", change(v[4][0], v[4][1]));
    }

    /** The island's health-score changes, oldest first: one for each complaint filed about its content. */
    private List<JsonObject> healthRecords(JsonObject i) {
        List<JsonObject> list = new ArrayList<>();
        double score = 100;
        for (JsonObject c : complaints.values()) {
            if (!c.has("islandId") || c.get("islandId").getAsLong() != id(i)) continue;
            double last = score;
            score = Math.max(0, score - HEALTH_PER_COMPLAINT);
            list.add(obj("id", id(c), "islandId", id(i), "score", score, "lastScore", last, "difference", score - last, "scene", 1,
                    "sceneDesc", "收到投诉", "reason", str(c, "content"), "relatedId", c.get("targetId"),
                    "relatedUid", c.has("targetUserId") ? c.get("targetUserId") : Routes.nul(), "createTime", c.get("createTime")));
        }
        return list;
    }

    /** UserExtInfoEntity for a profile seen on an island: his membership there, the island and his punishments. */
    private JsonObject islandExt(long islandId, long uid) {
        JsonObject i = islands.get(islandId);
        if (i == null) return obj();
        JsonObject m = isMember(i, uid) ? memberOut(members.get(islandId).get(uid)) : null;
        if (m != null) m.addProperty("status", 1);
        return obj("islandMember", m, "simpleIslandVO", pick(i, "id", "title", "uid", "coverUrl", "description", "defaultChannelId"),
                "countPunishmentLog", punishments.values().stream().filter(p -> p.get("islandId").getAsLong() == islandId
                        && p.get("uid").getAsLong() == uid).count());
    }

    /** Islands whose owner opened the invite system (invite codes for members). */
    private final Set<Long> invitesOpen = new HashSet<>();
    /** How long after his join a member who joined without a code may still fill one in. */
    static final long INVITE_CODE_WINDOW = DAY;

    private void inviteSettings() {
        on(r -> obj("openStatus", invitesOpen.contains(id(island(r.l("islandId")))) ? 1 : 0, "enabledInviteReward", 0, "rewardPercent", 0,
                        "remainSubmitCodeSecond", codeWindowLeft(island(r.l("islandId")), r.uid)), "/g/v1/island/invite/setting/info");
        on(r -> { // op 1 opens, 2 closes; only the owner may
            long id = id(ownIsland(r));
            if (r.l("op") == 1) invitesOpen.add(id); else invitesOpen.remove(id);
            return obj("success", true);
        }, "/g/v1/island/invite/setting/op");
        on(r -> { // a member's late invite code: his inviter is recorded by it, which closes his window
            JsonObject i = island(r.l("islandId"));
            long me = r.me();
            if (codeWindowLeft(i, me) == 0) throw new Fail(1, "已超过填写邀请码的时间");
            invitedBy(i, me, Objects.toString(r.s("inviteCode"), "").trim());
            if (!inviters.containsKey(id(i) + ">" + me)) throw new Fail(1, "邀请码无效");
            return obj("success", true);
        }, "/g/v1/island/user/submit/invite/code");
    }

    /** Seconds left to a member who joined without a code to fill one in, while the island's invites are open (0 none). */
    private long codeWindowLeft(JsonObject island, Long uid) {
        JsonObject m = uid == null ? null : members.getOrDefault(id(island), Map.of()).get(uid);
        if (m == null || !invitesOpen.contains(id(island)) || island.get("uid").getAsLong() == uid || inviters.containsKey(id(island) + ">" + uid)) return 0;
        return Math.max(0, (m.get("createTime").getAsLong() + INVITE_CODE_WINDOW - System.currentTimeMillis()) / 1000);
    }

    // ------------------------------------------------------------------ island gifts: the switch and the share ratios

    /** The gift share ratios each island's owner set: island id -> (ratio id -> ratio). */
    private final Map<Long, Map<Long, JsonObject>> shareRatios = new HashMap<>();

    private void islandGifts() {
        on(r -> { // status 1 opens, -1 closes; only the owner may
            boolean open = r.l("status") == 1;
            ownIsland(r).addProperty("isGiftsOpen", open);
            return obj("isOpen", open);
        }, "/island/v4/business/island/gifts/sys/switch");
        on(r -> {
            JsonArray list = new JsonArray();
            shareRatios.getOrDefault(id(island(r.l("islandId"))), Map.of()).values().forEach(o -> list.add(o.deepCopy()));
            return list;
        }, "/island/v4/business/island/share/ratio/list");
        on(r -> { // ratios with a known id are changed, the others added; deleteIdArrayJson names the ones dropped
            long islandId = id(ownIsland(r));
            Map<Long, JsonObject> kept = shareRatios.computeIfAbsent(islandId, k -> new LinkedHashMap<>());
            for (JsonElement d : parseArray(r.s("deleteIdArrayJson"))) kept.remove(d.getAsLong());
            for (JsonElement e : parseArray(r.s("ratioArrayJson"))) {
                JsonObject in = e.getAsJsonObject();
                long rid = in.has("id") && !in.get("id").isJsonNull() ? in.get("id").getAsLong() : 0;
                JsonObject o = kept.containsKey(rid) ? kept.get(rid) : obj("id", rid = id(), "islandId", islandId, "type", 0);
                for (String k : List.of("type", "relatedId", "islandRatio", "userRatio", "platRatio", "roleTitle")) {
                    if (in.has(k)) o.add(k, in.get(k));
                }
                kept.put(rid, o);
            }
            return obj();
        }, "/island/v4/business/island/share/ratio/update");
        Map<String, JsonObject> gifts = new LinkedHashMap<>(); // the server's gift table: giftId -> name (title) and price in hundredths of a bell
        String[] titles = {"鲜花", "爱心", "蛋糕", "火箭"};
        int[] bells = {1000, 5200, 18800, 52000};
        for (int i = 0; i < titles.length; i++) gifts.put(String.valueOf(i + 1), obj("giftId", String.valueOf(i + 1), "title", titles[i], "bellAmount", bells[i], "icon", ""));
        on(r -> { // the gift table, with the sender's bell balance
            JsonArray list = new JsonArray(), counts = new JsonArray();
            gifts.values().forEach(g -> list.add(g.deepCopy()));
            for (int n : new int[]{1, 10, 66, 188}) counts.add(n);
            return obj("bellBalance", userWallet(r.me()).get("bellBalance"), "gifts", list, "purchaseCounts", counts);
        }, "/pay/gifts");
        on(r -> { // a gift to one target or to each uid of uidList costs its price per piece, paid from the sender's bells
            JsonObject g = Optional.ofNullable(gifts.get(r.s("giftId"))).orElseThrow(() -> new Fail(1, "礼物不存在"));
            int receivers = r.s("uidList") == null ? 1 : r.s("uidList").split(",").length;
            payBells(r.me(), g.get("bellAmount").getAsLong() * r.l("giftCount") * receivers);
            if (r.l("channelId") != 0 && r.s("uidList") != null) for (String u : r.s("uidList").split(",")) // a gift given in a voice room, kept for its ranks
                roomGifts.computeIfAbsent(id(channel(r.l("channelId"))), k -> new ArrayList<>()).add(new long[]{r.me(), Long.parseLong(u.trim()), g.get("bellAmount").getAsLong() * r.l("giftCount")});
            return obj();
        }, "/pay/transfer/reward", "/island/v4/channels/{channelId}/voice/batch/transfer/reward");
    }

    // ------------------------------------------------------------------ invite codes and who invited whom

    /** Each member's invite code on an island: "islandId>uid" -> code. */
    private final Map<String, String> inviteCodes = new HashMap<>();
    /** The inviter of each member who joined with a code: "islandId>invitee" -> inviter uid. */
    private final Map<String, Long> inviters = new LinkedHashMap<>();

    private void invites() {
        on(r -> { // a member's own code, handed out while the owner keeps the invite system open
            JsonObject i = island(r.l("islandId"));
            long me = r.me();
            // 4–5 capitals or digits (36^3 up: never 3), the form 填写邀请码 offers from the clipboard
            String code = invitesOpen.contains(id(i)) && isMember(i, me)
                    ? inviteCodes.computeIfAbsent(id(i) + ">" + me, k -> Long.toString(36 * 36 * 36 + id(), 36).toUpperCase()) : null;
            JsonObject o = obj("enabledInviteReward", 0, "rewardPercent", 0);
            if (code != null) o.addProperty("inviteCode", code);
            // the link the invite sheet copies: the island's share link carrying the code, which the app's link router joins with
            if (code != null) o.addProperty("inviteQRCodeText", "https://site.example/s/" + id(i) + "?inv=" + code);
            return o;
        }, "/g/v1/island/user/invite/info");
        on(r -> { // queryUid 0: the island's inviters, most invitees first; else the members that one invited
            JsonObject i = island(r.l("islandId"));
            long query = r.l("queryUid");
            List<Long> uids = inviters.entrySet().stream().filter(e -> e.getKey().startsWith(id(i) + ">")
                            && (query == 0 || e.getValue() == query))
                    .map(e -> query == 0 ? e.getValue() : Long.parseLong(e.getKey().substring(e.getKey().indexOf('>') + 1)))
                    .distinct().collect(Collectors.toList());
            List<JsonObject> rows = uids.stream().map(u -> inviteRow(i, u)).collect(Collectors.toList());
            if (query == 0) rows.sort(Comparator.comparingInt((JsonObject o) -> -o.get("inviteUserNum").getAsInt()));
            int from = (int) Math.min(rows.size(), Math.max(0, r.l("pageToken"))), to = (int) Math.min(rows.size(), from + (r.l("size") > 0 ? r.l("size") : 20));
            JsonArray list = new JsonArray();
            rows.subList(from, to).forEach(list::add);
            return obj("list", list, "pageToken", to < rows.size() ? String.valueOf(to) : "");
        }, "/g/v1/island/invite/history/list");
        on(r -> inviteRow(island(r.l("islandId")), r.l("queryUid")), "/g/v1/island/invite/history/by/user");
        on(r -> { // the owner clears the island's invite records: who invited whom (the members' codes stay)
            long id = id(ownIsland(r));
            inviters.keySet().removeIf(k -> k.startsWith(id + ">"));
            return obj("success", true);
        }, "/g/v1/island/invite/history/reset");
        on(r -> { // the owner's export of the ranking: each inviter, most invitees first, with each member he invited; a CSV file served as uploads are
            JsonObject i = ownIsland(r);
            List<Long> by = inviters.entrySet().stream().filter(e -> e.getKey().startsWith(id(i) + ">")).map(Map.Entry::getValue).distinct().collect(Collectors.toList());
            by.sort(Comparator.comparingLong(u -> -inviteRow(i, u).get("inviteUserNum").getAsLong()));
            Function<String, String> cell = v -> "\"" + v.replace("\"", "\"\"") + "\"";
            StringBuilder csv = new StringBuilder("\uFEFF邀请人,邀请人ID,邀请人数,被邀请人,被邀请人ID,入群天数\n");
            for (long u : by) {
                JsonObject a = inviteRow(i, u);
                for (Map.Entry<String, Long> e : inviters.entrySet()) {
                    if (!e.getKey().startsWith(id(i) + ">") || e.getValue() != u) continue;
                    JsonObject b = inviteRow(i, Long.parseLong(e.getKey().substring(e.getKey().indexOf('>') + 1)));
                    csv.append(String.join(",", cell.apply(str(a, "nickName")), str(a, "uid"), str(a, "inviteUserNum"), cell.apply(str(b, "nickName")),
                            str(b, "uid"), b.get("joinSecond").getAsLong() < 0 ? "已离开超级群" : str(b, "joinText"))).append('\n');
                }
            }
            String name = id() + ".csv";
            files.put(name, csv.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return obj("excelUrl", baseUrl + "files/" + name);
        }, "/g/v1/island/invite/history/export");
    }

    /** Records the inviter when a user joins with another member's code (a deep link's inviteCode). */
    private void invitedBy(JsonObject island, long uid, String code) {
        if (code == null || code.isEmpty()) return;
        inviteCodes.entrySet().stream().filter(e -> e.getValue().equals(code) && e.getKey().startsWith(id(island) + ">")).findFirst()
                .map(e -> Long.parseLong(e.getKey().substring(e.getKey().indexOf('>') + 1))).filter(inviter -> inviter != uid)
                .ifPresent(inviter -> inviters.putIfAbsent(id(island) + ">" + uid, inviter));
    }

    /** UserInviteHistory of a user on the island: how many he invited and how long he has been a member (-1 left). */
    private JsonObject inviteRow(JsonObject island, long uid) {
        JsonObject u = user(uid), m = members.getOrDefault(id(island), Map.of()).get(uid);
        long since = m == null ? -1 : (System.currentTimeMillis() - m.get("createTime").getAsLong()) / 1000;
        return obj("uid", uid, "uidStr", uid, "nickName", u.get("nickName"), "avatarUrl", u.get("avatarUrl"),
                "inviteUserNum", inviters.entrySet().stream().filter(e -> e.getKey().startsWith(id(island) + ">") && e.getValue() == uid).count(),
                "joinSecond", since, "joinText", since < 0 ? "" : String.valueOf(since / 86400));
    }

    private JsonObject ownIsland(Req r) {
        return owned(r.l("islandId"), r);
    }

    /** The island, when the caller owns it. */
    private JsonObject owned(long islandId, Req r) {
        JsonObject i = island(islandId);
        if (i.get("uid").getAsLong() != r.me()) throw new Fail(1, "没有权限");
        return i;
    }

    private JsonObject roleOf(JsonObject island, long roleId) {
        JsonObject role = roles.get(roleId);
        if (role == null || role.get("islandId").getAsLong() != id(island)) throw new Fail(1, "身份组不存在");
        return role;
    }

    private void setRoleMember(JsonObject role, long uid, boolean in) {
        Map<Long, Long> m = roleMembers.computeIfAbsent(id(role), k -> new LinkedHashMap<>());
        if (in) m.putIfAbsent(uid, -1L);
        else m.remove(uid);
        role.addProperty("countMember", m.size());
    }

    /** The roles the user holds on the island, each with its expiry for him. */
    private JsonArray rolesOfMember(long islandId, long uid) {
        JsonArray list = new JsonArray();
        for (JsonObject role : rolesOf(islandId)) {
            Long expire = roleMembers.getOrDefault(id(role), Map.of()).get(uid);
            if (expire == null) continue;
            JsonObject o = role.deepCopy();
            o.addProperty("expireTimeMs", expire);
            list.add(o);
        }
        return list;
    }

    // ------------------------------------------------------------------ game library, marks, game cards, light-on rank

    private final Map<Long, JsonObject> games = new LinkedHashMap<>(); // the server's game catalogue
    private final Map<String, JsonObject> gameMarks = new LinkedHashMap<>(); // "uid>gameId" -> the user's mark
    private final Map<Long, JsonObject> gameCards = new LinkedHashMap<>(); // the profile cards the app knows by id
    private final Set<String> ownCards = new HashSet<>(); // "uid>cardId" cards a user added
    private final Map<Long, Set<String>> lightOns = new HashMap<>(); // channelId -> "from>to"

    private void games() {
        String[][] catalogue = {{"9", "星海远航", "399"}, {"9", "森林小镇", "299"}, {"1", "方块英雄", "0"}}; // games 8001..8003
        for (int n = 0; n < catalogue.length; n++) {
            int pid = Integer.parseInt(catalogue[n][0]);
            JsonArray platforms = new JsonArray();
            platforms.add(obj("pid", pid, "platform", pid == 9 ? "Switch" : "手游", "price", Integer.parseInt(catalogue[n][2])));
            games.put(8001L + n, obj("id", 8001L + n, "title", catalogue[n][1], "titleCN", catalogue[n][1], "relatedGameId", 8001 + n,
                    "platforms", platforms));
        }
        String[] cardNames = {"动物图鉴", "角色卡片", "Switch游戏档案", "数字藏品"}; // cards 1..4
        for (int n = 0; n < cardNames.length; n++) gameCards.put(n + 1L, obj("id", n + 1L, "gadgetId", n + 1L, "gameName", cardNames[n], "status", 1));
        on(r -> {
            JsonArray list = new JsonArray();
            list.add(obj("pid", 9, "name", "Switch"));
            list.add(obj("pid", 1, "name", "手游"));
            return obj("list", list);
        }, "/gamelib/platform/types");
        on(r -> page(games.values().stream().filter(g -> r.l("platformId") == 0 || pidOf(g) == r.l("platformId"))
                .map(g -> gameOut(g, r.uid)).collect(Collectors.toList()), r), "/gamelib/list", "/gamelib/list/bootstrap");
        on(r -> {
            String q = Objects.toString(r.s("query"), "").trim();
            return page(games.values().stream().filter(g -> !q.isEmpty() && (str(g, "titleCN").contains(q) || str(g, "title").contains(q)))
                    .map(g -> gameOut(g, r.uid)).collect(Collectors.toList()), r);
        }, "/gamelib/search");
        on(r -> obj("game", gameOut(game(r.l("gameId")), r.uid)), "/gamelib/info");
        on(r -> { // status 0 takes the mark off
            long me = r.me(), now = System.currentTimeMillis();
            JsonObject g = game(r.l("gameId"));
            String key = me + ">" + id(g);
            JsonObject m = gameMarks.get(key);
            if (r.l("status") == 0) {
                gameMarks.remove(key);
                m = obj("gameId", id(g), "uid", me, "status", 0);
            } else {
                if (m == null) gameMarks.put(key, m = obj("id", id(), "gameId", id(g), "uid", me, "title", str(g, "titleCN"), "duration", 0, "createTime", now));
                m.addProperty("status", r.l("status"));
                m.addProperty("lastUpdateTime", now);
            }
            return obj("game", gameOut(g, me), "marker", m);
        }, "/gamelib/mark");
        on(r -> {
            JsonObject g = game(r.l("gameId")), m = gameMarks.get(r.me() + ">" + id(g));
            if (m == null) throw new Fail(1, "请先标记游戏");
            m.addProperty("duration", r.l("duration"));
            m.addProperty("lastUpdateTime", System.currentTimeMillis());
            return obj("game", gameOut(g, r.me()), "marker", m);
        }, "/gamelib/markDuration");
        on(r -> {
            List<JsonObject> list = new ArrayList<>();
            gameMarks.values().stream().filter(m -> m.get("gameId").getAsLong() == r.l("gameId") && m.get("status").getAsLong() == r.l("status"))
                    .forEach(m -> list.add(0, withUser(m.deepCopy())));
            return page(list, r);
        }, "/gamelib/marked/list/users");
        on(r -> page(islands.values().stream().filter(i -> i.has("type") && i.get("type").getAsLong() == r.l("gameId"))
                .map(i -> islandOut(i, r.uid)).collect(Collectors.toList()), r), "/gamelib/game/list/islands");
        on(r -> { // a user's Switch career: the Switch games marked playing or played
            long uid = user(r.l("userId")).get("uid").getAsLong();
            List<JsonObject> own = careerGames(uid);
            int hours = 0, value = 0;
            for (JsonObject g : own) {
                hours += g.get("duration").getAsInt();
                value += g.getAsJsonArray("platforms").get(0).getAsJsonObject().get("price").getAsInt();
            }
            return obj("achievement", obj("uid", uid, "gameCardId", 3, "gameCount", own.size(), "gameDuration", hours, "gameValue", value,
                    "display", ownCards.contains(uid + ">3")));
        }, "/gamelib/users/{userId}/achievement/switch");
        on(r -> page(careerGames(user(r.l("userId")).get("uid").getAsLong()), r), "/gamelib/users/{userId}/achievement/switch/list");
        on(r -> page(gameCards.values().stream().map(c -> cardOut(c, r.l("uid"))).collect(Collectors.toList()), r), "/islandGadget/card/game/list");
        on(r -> page(gameCards.values().stream().map(c -> cardOut(c, r.l("userId"))).filter(c -> c.get("hasOwn").getAsBoolean())
                .collect(Collectors.toList()), r), "/islandGadget/card/user/{userId}/list");
        on(r -> {
            if (!gameCards.containsKey(r.l("gameCardId"))) throw new Fail(1, "卡片不存在");
            ownCards.add(r.me() + ">" + r.l("gameCardId"));
            return obj();
        }, "/islandGadget/card/user/save");
        on(r -> {
            ownCards.remove(r.me() + ">" + r.l("gameCardId"));
            return obj();
        }, "/islandGadget/card/user/delete");
        on(r -> lightOn(r, true), "/make-friend/light-on/to-user/on");
        on(r -> lightOn(r, false), "/make-friend/light-on/to-user/off");
        on(r -> { // light-on rank: who got the most lights in the channel; with queryUid, who lit that user
            JsonObject c = channel(r.l("channelId"));
            Set<String> lights = lightOns.getOrDefault(id(c), Set.of());
            long q = r.l("queryUid");
            Map<Long, Integer> counts = new LinkedHashMap<>();
            for (String l : lights) {
                long from = Long.parseLong(l.split(">")[0]), to = Long.parseLong(l.split(">")[1]);
                if (q == 0) counts.merge(to, 1, Integer::sum);
                else if (to == q) counts.merge(from, 1, Integer::sum);
            }
            List<JsonObject> list = new ArrayList<>();
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                JsonObject o = userBrief(user(e.getKey()), "uid");
                JsonObject card = cards.get(e.getKey() + ":" + c.get("islandId").getAsLong());
                o.addProperty("amount", e.getValue());
                o.addProperty("bothLighton", q != 0 && lights.contains(q + ">" + e.getKey()) ? 1 : 0);
                o.addProperty("hasSocialCard", card != null ? 1 : 0);
                o.add("socialCardId", card != null ? card.get("id") : Routes.nul());
                list.add(o);
            });
            return page(list, r);
        }, "/make-friend/ranking/light-on");
    }

    private JsonObject game(long id) {
        JsonObject g = games.get(id);
        if (g == null) throw new Fail(1, "游戏不存在");
        return g;
    }

    private static long pidOf(JsonObject g) {
        return g.getAsJsonArray("platforms").get(0).getAsJsonObject().get("pid").getAsLong();
    }

    /** A game with the user's mark and duration and the counts of all users' marks. */
    private JsonObject gameOut(JsonObject g, Long uid) {
        JsonObject o = g.deepCopy(), m = gameMarks.get(uid + ">" + id(g));
        o.addProperty("mark", m == null ? 0 : m.get("status").getAsInt());
        o.addProperty("duration", m == null ? 0 : m.get("duration").getAsLong());
        String[] counts = {"countPlaying", "countPlayed", "countWanted"};
        for (int s = 1; s <= 3; s++) {
            int status = s;
            o.addProperty(counts[s - 1], gameMarks.values().stream()
                    .filter(x -> x.get("gameId").getAsLong() == id(g) && x.get("status").getAsInt() == status).count());
        }
        o.addProperty("islandCount", islands.values().stream().filter(i -> i.has("type") && i.get("type").getAsLong() == id(g)).count());
        return o;
    }

    private List<JsonObject> careerGames(long uid) {
        return games.values().stream().filter(g -> pidOf(g) == 9).map(g -> gameOut(g, uid))
                .filter(g -> g.get("mark").getAsInt() == 1 || g.get("mark").getAsInt() == 2).collect(Collectors.toList());
    }

    private JsonObject cardOut(JsonObject c, long uid) {
        JsonObject o = c.deepCopy();
        o.addProperty("hasOwn", ownCards.contains(uid + ">" + id(c)));
        return o;
    }

    private JsonObject lightOn(Req r, boolean on) {
        long me = r.me(), cid = id(channel(r.l("channelId"))), to = user(r.l("toUid")).get("uid").getAsLong();
        Set<String> lights = lightOns.computeIfAbsent(cid, k -> new LinkedHashSet<>());
        if (on) lights.add(me + ">" + to);
        else lights.remove(me + ">" + to);
        JsonObject o = userBrief(user(to), "uid");
        o.addProperty("toUid", to);
        o.addProperty("lightOn", on);
        o.addProperty("bothLighton", on && lights.contains(to + ">" + me) ? 1 : 0);
        pushLightOn(cid, me, to, on, o.get("bothLighton").getAsInt());
        return o;
    }

    /** A light-on round started or ended (404), and at its end its summary ready (406), to the channel's island. */
    private void pushRound(JsonObject channel, boolean start) {
        long islandId = channel.get("islandId").getAsLong();
        push(islandId, 404, obj("channelId", id(channel), "activated", start));
        if (!start) push(islandId, 406, obj("channelId", id(channel), "summaryReady", true));
    }

    /** The light-on change to the channel's island: who lit whom, and whether both now light each other (sub type 405). */
    private void pushLightOn(long channelId, long from, long to, boolean on, int both) {
        push(channel(channelId).get("islandId").getAsLong(), 405, obj("channelId", channelId, "from", userBrief(user(from), "uid"),
                "to", userBrief(user(to), "uid"), "bothLighton", both, "lightOn", on));
    }

    // ------------------------------------------------------------------ channel settings, island stickers, bots, public apply

    /** Bots registered on the developer platform: the bot's uid and the permission bits it asks for when invited. */
    private final Map<Long, List<Long>> botAsks = new HashMap<>();

    /** What the developer platform does: the account becomes a bot with a description and the permissions it asks for. */
    void registerBot(long uid, String description, long... permissions) {
        JsonObject u = user(uid);
        u.addProperty("bot", 1);
        u.addProperty("sign", description);
        List<Long> asks = new ArrayList<>();
        for (long p : permissions) asks.add(p);
        botAsks.put(uid, asks);
    }

    /** Each channel's permission overwrites, by channel. */
    private final Map<Long, List<JsonObject>> channelOverwrites = new HashMap<>();

    /** Sets what a channel allows and denies a role or member, as a new overwrite or over the one it has. */
    private void overwrite(long channelId, int type, long relatedId, String allow, String deny) {
        List<JsonObject> list = channelOverwrites.computeIfAbsent(channelId, k -> new ArrayList<>());
        JsonObject o = list.stream().filter(x -> x.get("type").getAsInt() == type && x.get("relatedId").getAsLong() == relatedId).findFirst()
                .orElseGet(() -> {
                    JsonObject n = obj("id", id(), "type", type, "relatedId", relatedId);
                    list.add(n);
                    return n;
                });
        o.addProperty("allow", allow.isEmpty() ? "0" : allow);
        o.addProperty("deny", deny.isEmpty() ? "0" : deny);
    }

    private void channelSettings() {
        Map<String, Long> notify = new HashMap<>();
        Map<Long, List<Long>> hosts = new HashMap<>();
        Map<Long, List<JsonObject>> stickers = new HashMap<>();
        Set<Long> conventionRead = new HashSet<>();
        on(r -> obj("channelId", id(channel(r.l("channelId"))), "notifySetting",
                notify.getOrDefault(r.l("channelId") + ">" + r.me(), -1L)), "/island/v4/channels/{channelId}/users/notify/setting");
        on(r -> { // -1 as the island says, 0 never, 1 every message, 2 only @
            long v = r.l("notifySetting");
            if (v < -1 || v > 2) throw new Fail(1, "参数错误");
            notify.put(id(channel(r.l("channelId"))) + ">" + r.me(), v);
            return obj();
        }, "/island/v4/channels/{channelId}/users/notify/setting/update");
        on(r -> obj("voicePassword", str(channel(r.l("channelId")), "voicePassword")), "/island/v4/channels/{channelId}/voice/password");

        on(r -> {
            JsonArray list = new JsonArray();
            for (long uid : hosts.getOrDefault(id(channel(r.l("channelId"))), List.of())) list.add(withUser(obj("uid", uid)));
            return obj("list", list);
        }, "/island/v2/channels/hosts");
        on(r -> {
            JsonObject c = channel(r.l("channelId")), i = owned(c.get("islandId").getAsLong(), r);
            long uid = r.l("otherUid");
            if (!isMember(i, uid)) throw new Fail(1, "该用户不是群成员");
            List<Long> in = hosts.computeIfAbsent(id(c), k -> new ArrayList<>());
            if (!in.contains(uid)) in.add(uid);
            return obj("host", withUser(obj("uid", uid)));
        }, "/island/v2/channels/hosts/add");
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            owned(c.get("islandId").getAsLong(), r);
            hosts.getOrDefault(id(c), new ArrayList<>()).remove(r.l("otherUid"));
            return obj();
        }, "/island/v2/channels/hosts/remove");

        // An island's stickers, highest sort first.
        on(r -> {
            List<JsonObject> all = stickers.getOrDefault(id(island(r.l("islandId"))), List.of());
            JsonArray list = new JsonArray();
            all.stream().sorted((a, b) -> Long.compare(b.get("sort").getAsLong(), a.get("sort").getAsLong())).forEach(e -> list.add(e.deepCopy()));
            return obj("list", list);
        }, "/island/v3/islands/{islandId}/expressions");
        on(r -> {
            JsonObject i = ownIsland(r);
            if (Objects.toString(r.s("resourceInfo"), "").isEmpty()) throw new Fail(1, "请选择图片");
            JsonObject e = obj("id", id(), "resourceInfo", r.s("resourceInfo"), "sort", r.l("sort"));
            stickers.computeIfAbsent(id(i), k -> new ArrayList<>()).add(e);
            return obj("simpleExpression", e.deepCopy());
        }, "/island/v3/islands/{islandId}/expressions/create");
        on(r -> {
            JsonObject i = ownIsland(r);
            Set<String> ids = new HashSet<>(Arrays.asList(Objects.toString(r.s("ids"), "").split(",")));
            stickers.getOrDefault(id(i), new ArrayList<>()).removeIf(e -> ids.contains(str(e, "id")));
            return obj();
        }, "/island/v3/islands/{islandId}/expressions/delete");
        on(r -> {
            JsonObject i = ownIsland(r);
            List<JsonObject> all = stickers.getOrDefault(id(i), new ArrayList<>());
            for (JsonElement x : parseArray(r.s("expressionArrStr"))) {
                for (JsonObject e : all) if (id(e) == x.getAsJsonObject().get("id").getAsLong()) e.add("sort", x.getAsJsonObject().get("sort"));
            }
            JsonArray list = new JsonArray();
            all.stream().sorted((a, b) -> Long.compare(b.get("sort").getAsLong(), a.get("sort").getAsLong())).forEach(e -> list.add(e.deepCopy()));
            return obj("list", list);
        }, "/island/v3/islands/{islandId}/expressions/resort");
        on(r -> { // the joined islands that have stickers: the sticker panel's island tabs
            JsonArray list = new JsonArray();
            for (JsonObject i : islands.values()) {
                if (isMember(i, r.me()) && !stickers.getOrDefault(id(i), List.of()).isEmpty()) list.add(pick(i, "id", "title", "coverUrl"));
            }
            return obj("list", list);
        }, "/islandExpression/listJoined");

        // A channel's permission overwrites for a role (type 1) or a member (type 2): what they allow and deny.
        Function<Req, JsonObject> overwrites = r -> {
            JsonArray list = new JsonArray();
            channelOverwrites.getOrDefault(id(channel(r.l("channelId"))), List.of()).forEach(o -> list.add(o.deepCopy()));
            return obj("list", list);
        };
        on(overwrites::apply, "/island/v3/islands/{islandId}/channels/{channelId}/permissions");
        on(r -> {
            ownIsland(r);
            for (JsonElement e : parseArray(r.s("json"))) {
                JsonObject o = e.getAsJsonObject();
                overwrite(id(channel(r.l("channelId"))), o.get("type").getAsInt(), o.get("relatedId").getAsLong(), str(o, "allow"), str(o, "deny"));
            }
            return overwrites.apply(r);
        }, "/island/v3/islands/{islandId}/channels/{channelId}/permissions/create/batch");
        on(r -> {
            ownIsland(r);
            for (JsonObject o : channelOverwrites.getOrDefault(id(channel(r.l("channelId"))), List.of())) {
                if (id(o) == r.l("overwriteId")) {
                    o.addProperty("allow", Objects.toString(r.s("allow"), "0"));
                    o.addProperty("deny", Objects.toString(r.s("deny"), "0"));
                }
            }
            return overwrites.apply(r);
        }, "/island/v3/islands/{islandId}/channels/{channelId}/permissions/{overwriteId}/update");
        on(r -> {
            ownIsland(r);
            channelOverwrites.getOrDefault(id(channel(r.l("channelId"))), new ArrayList<>()).removeIf(o -> id(o) == r.l("overwriteId"));
            return overwrites.apply(r);
        }, "/island/v3/islands/{islandId}/channels/{channelId}/permissions/{overwriteId}/delete");

        on(r -> {
            JsonObject u = user(r.l("botUid"));
            if (!botAsks.containsKey(u.get("uid").getAsLong())) throw new Fail(1, "机器人不存在");
            return obj("uid", str(u, "uid"), "botId", str(u, "uid"), "clientId", "", "nickName", str(u, "nickName"),
                    "avatarUrl", str(u, "avatarUrl"), "description", str(u, "sign"), "url", "");
        }, "/business/bot/info");
        on(r -> { // a registered bot may be invited to islands the caller manages, with the permissions it asks for
            r.me();
            List<Long> asks = botAsks.get(user(r.l("botUid")).get("uid").getAsLong());
            JsonArray perms = new JsonArray();
            if (asks != null) asks.forEach(p -> perms.add(obj("value", p, "desc", "权限 " + Long.toHexString(p), "checked", true)));
            return obj("allow", asks != null, "permissionList", perms, "authRange", asks != null ? 3 : 1);
        }, "/business/bot/invite/check");
        on(r -> {
            long me = r.me();
            JsonArray list = new JsonArray();
            for (JsonObject i : islands.values()) if (i.get("uid").getAsLong() == me) list.add(islandSimple(i, me));
            return obj("list", list);
        }, "/island/v4/user/@me/islands/administrator");
        on(r -> {
            JsonObject i = ownIsland(r);
            long bot = r.l("botUid");
            if (!botAsks.containsKey(bot)) throw new Fail(1, "机器人不存在");
            if (isMember(i, bot)) throw new Fail(1, "该机器人已经在群内");
            JsonObject m = addMember(id(i), bot, false);
            m.addProperty("bot", 1);
            m.addProperty("botPermission", Objects.toString(r.s("permission"), ""));
            return obj();
        }, "/island/v4/island/bot/join");

        on(r -> obj("read", conventionRead.contains(id(ownIsland(r))) ? 1 : 0), "/island/v4/islands/{islandId}/public/convention/isRead");
        on(r -> {
            conventionRead.add(id(ownIsland(r)));
            return obj();
        }, "/island/v4/islands/{islandId}/public/convention/record");
        on(r -> { // an island goes public once its owner has agreed to the convention
            JsonObject i = ownIsland(r);
            if (!conventionRead.contains(id(i))) throw new Fail(1, "请先阅读并同意公约");
            i.addProperty("joinExploreRank", 1);
            i.addProperty("open", 1);
            return obj();
        }, "/island/v4/islands/{islandId}/public/apply");
        on(r -> {
            JsonObject i = ownIsland(r);
            i.addProperty("joinExploreRank", 0);
            i.addProperty("open", 0);
            return obj();
        }, "/island/v4/islands/{islandId}/public/close");
        on(r -> { // 频道消息通知: the island's channels with the caller's setting for each, its groups and their order
            JsonObject i = island(r.l("islandId"));
            JsonArray list = new JsonArray(), groupList = new JsonArray(), order = new JsonArray();
            for (JsonObject g : groupsOf(id(i))) { // without an order the owner kept, each group lists the channels in it
                groupList.add(g.deepCopy());
                JsonArray items = new JsonArray();
                channelsOf(id(i)).stream().filter(c -> str(c, "groupId").equals(str(g, "id"))).forEach(c -> items.add(obj("type", 1, "id", id(c))));
                order.add(obj("groupId", id(g), "list", items));
            }
            for (JsonObject c : channelsOf(id(i))) {
                list.add(obj("id", id(c), "islandId", id(i), "channelId", id(c), "title", c.get("title"), "type", c.get("type"), "uid", r.me(),
                        "notifySetting", notify.getOrDefault(id(c) + ">" + r.me(), -1L)));
            }
            return obj("list", list, "groupList", groupList, "config", obj("sortConfig", sortConfigs.containsKey(id(i)) ? sortConfigs.get(id(i)).deepCopy() : obj("list", order)));
        }, "/island/v4/islands/{islandId}/users/notify/settings");
        chatSettings();
        userStickers();
    }

    /** 隐私设置: who may write privately to the island's members (open, the roles and members let), kept for the owner. */
    private void chatSettings() {
        Map<Long, JsonObject> settings = new HashMap<>();
        Function<Req, JsonObject> setting = r -> settings.computeIfAbsent(id(ownIsland(r)), k -> obj("open", 0, "roleIdList", new JsonArray(), "memberUidList", new JsonArray()));
        on(r -> setting.apply(r).deepCopy(), "/island/v4/chat/setting/list");
        on(r -> { // the switch (open), or one role or member added
            JsonObject o = setting.apply(r), i = island(r.l("islandId"));
            if (r.s("open") != null) o.addProperty("open", r.l("open") == 1 ? 1 : 0);
            if (r.s("roleId") != null && !o.getAsJsonArray("roleIdList").contains(new JsonPrimitive(r.l("roleId")))) o.getAsJsonArray("roleIdList").add(roleOf(i, r.l("roleId")).get("id"));
            if (r.s("memberUid") != null && !o.getAsJsonArray("memberUidList").contains(new JsonPrimitive(r.l("memberUid")))) {
                if (!isMember(i, r.l("memberUid"))) throw new Fail(1, "该用户不是群成员");
                o.getAsJsonArray("memberUidList").add(r.l("memberUid"));
            }
            return o.deepCopy();
        }, "/island/v4/chat/setting/create");
        on(r -> {
            JsonObject o = setting.apply(r);
            if (r.s("roleId") != null) o.getAsJsonArray("roleIdList").remove(new JsonPrimitive(r.l("roleId")));
            if (r.s("memberUid") != null) o.getAsJsonArray("memberUidList").remove(new JsonPrimitive(r.l("memberUid")));
            return obj();
        }, "/island/v4/chat/setting/delete");
    }

    /** Each user's own stickers, highest sort first: a new one goes in front. */
    private void userStickers() {
        Map<Long, List<JsonObject>> mine = new HashMap<>();
        Function<Long, JsonObject> list = uid -> {
            JsonArray out = new JsonArray();
            mine.getOrDefault(uid, List.of()).stream().sorted((a, b) -> Long.compare(b.get("sort").getAsLong(), a.get("sort").getAsLong()))
                    .forEach(e -> out.add(e.deepCopy()));
            return obj("list", out);
        };
        on(r -> list.apply(r.me()), "/islandExpression/user/all/expressions");
        on(r -> {
            List<JsonObject> all = mine.computeIfAbsent(r.me(), k -> new ArrayList<>());
            if (Objects.toString(r.s("resourceInfo"), "").isEmpty()) throw new Fail(1, "请选择图片");
            long sort = all.stream().mapToLong(e -> e.get("sort").getAsLong()).max().orElse(0) + 1;
            JsonObject e = obj("id", id(), "resourceInfo", r.s("resourceInfo"), "sort", sort);
            all.add(e);
            return obj("simpleExpression", e.deepCopy());
        }, "/islandExpression/user/expression/add");
        on(r -> {
            Set<String> ids = new HashSet<>(Arrays.asList(Objects.toString(r.s("ids"), "").split(",")));
            mine.getOrDefault(r.me(), new ArrayList<>()).removeIf(e -> ids.contains(str(e, "id")));
            return obj();
        }, "/islandExpression/user/expression/delete");
        on(r -> {
            for (JsonElement x : parseArray(r.s("expressionArrStr"))) {
                for (JsonObject e : mine.getOrDefault(r.me(), List.of())) if (id(e) == x.getAsJsonObject().get("id").getAsLong()) e.add("sort", x.getAsJsonObject().get("sort"));
            }
            return list.apply(r.me());
        }, "/islandExpression/user/expression/move");
    }

    // ------------------------------------------------------------------ helpers

    private long id() {
        return nextId++;
    }

    private static long id(JsonObject o) {
        return o.get("id").getAsLong();
    }

    /** Adds the author's current name and avatar to an object that has a "uid". */
    private JsonObject withUser(JsonObject o) {
        JsonObject u = users.get(o.get("uid").getAsLong());
        if (u != null) {
            o.add("nickName", u.get("nickName"));
            o.add("avatarUrl", u.get("avatarUrl"));
        }
        return o;
    }

    /** One page of a list: "context" is the offset of the next page, "size" its length. */
    private static JsonObject page(List<JsonObject> all, Req r) {
        int from = (int) Math.min(all.size(), Math.max(0, r.l("context"))), size = (int) (r.l("size") > 0 ? r.l("size") : 20);
        int to = Math.min(all.size(), from + size);
        JsonArray list = new JsonArray();
        all.subList(from, to).forEach(list::add);
        boolean more = to < all.size();
        return obj("list", list, "hasMore", more, "context", more ? String.valueOf(to) : "", "count", list.size(),
                "totalCount", all.size());
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? Routes.nul()
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean
                    ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k).deepCopy());
        return o;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonArray parseArray(String s) {
        try {
            return JsonParser.parseString(s).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /**
     * Copies request parameters onto a stored object, by the fields of the app's entity class
     * {@code cls} and in their types; parameters that name no field are left out. {@code rename}
     * holds pairs "param", "field" ("-" drops the parameter). Without the class (not built yet)
     * the values are copied as text.
     */
    static void assign(JsonObject o, String cls, Map<String, String> params, String... rename) {
        Map<String, String> names = new HashMap<>();
        for (int i = 0; i + 1 < rename.length; i += 2) names.put(rename[i], rename[i + 1]);
        Class<?> c;
        try {
            c = Class.forName(cls, false, Backend.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            c = null;
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            String name = names.getOrDefault(e.getKey(), e.getKey()), v = e.getValue();
            if (COMMON.contains(e.getKey()) || name.equals("-") || v == null) continue;
            if (c == null) {
                o.addProperty(name, v);
                continue;
            }
            Field f = Routes.field(c, name);
            if (f == null) continue;
            Class<?> t = f.getType();
            try {
                if (t == String.class) o.addProperty(name, v);
                else if (t == boolean.class || t == Boolean.class) o.addProperty(name, v.equals("1") || v.equalsIgnoreCase("true"));
                else if (t == double.class || t == float.class || t == Double.class || t == Float.class) o.addProperty(name, Double.parseDouble(v));
                else if (t.isPrimitive() || Number.class.isAssignableFrom(t)) o.addProperty(name, Long.parseLong(v.trim()));
                else if (v.startsWith("{") || v.startsWith("[")) o.add(name, JsonParser.parseString(v));
            } catch (RuntimeException ignored) {
                // a value that does not fit the field's type is left out
            }
        }
    }
}
