package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.*;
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
    static final String MEMBER_PERM = Long.toHexString(0x40L | 0x10L | 0x200L | 0x400L | 0x1000L | 0x2000L
            | (1L << 21) | 0x10000L | 0x20000L | (1L << 23));

    final String baseUrl;
    final Map<String, H> handlers = new HashMap<>();
    /** Variable names of each handler's template, in order. */
    final Map<String, List<String>> handlerVars = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files by the name in their url. */
    final Map<String, byte[]> files = new HashMap<>();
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
        posts();
        chats();
        stocks();
        handbook();
        payments();
        guests();
        socialCards();
    }

    void on(H h, String... paths) {
        for (String p : paths) {
            handlers.put(Routes.key(p), h);
            handlerVars.put(Routes.key(p), new Routes.Route(Routes.norm(p)).vars);
        }
    }

    Long uidOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ------------------------------------------------------------------ account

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
            // The account is gone: its number signs up anew and its sessions end.
            phones.values().remove(me);
            tokens.values().removeIf(v -> v == me);
            return obj();
        }, "/account/immediate-destroy-account");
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
            return obj("user", u.deepCopy(), "relationship", relationship(r.uid, u.get("uid").getAsLong()));
        }, "/user/{otherUid}");
        on(r -> {
            JsonObject u = user(r.l("otherUid"));
            long uid = u.get("uid").getAsLong();
            JsonObject o = pick(u, "uid", "nickName", "avatarUrl", "sign", "sex");
            boolean mine = r.uid != null && follows.contains(r.uid + ">" + uid);
            o.addProperty("relationship", mine && follows.contains(uid + ">" + r.uid) ? 2 : mine ? 1 : 0);
            o.addProperty("followCount", follows.stream().filter(f -> f.startsWith(uid + ">")).count());
            o.addProperty("followerCount", follows.stream().filter(f -> f.endsWith(">" + uid)).count());
            return o;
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
            assign(i, ISLAND, r.p, "gNo", "-", "defaultChannelId", "-");
            i.addProperty("lastUpdateTime", System.currentTimeMillis());
            return islandResult(i, r.uid);
        }, "/island/update", "/island/v4/islands/{islandId}/update", "/island/v3/islands/{islandId}/update/permission");
        on(r -> {
            long me = r.me();
            JsonArray list = new JsonArray();
            for (JsonObject i : islands.values()) if (isMember(i, me)) list.add(islandSimple(i, me));
            return obj("list", list);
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
            long me = r.me();
            JsonObject m = isMember(i, me) ? members.get(i.get("id").getAsLong()).get(me) : addMember(i.get("id").getAsLong(), me, false);
            return obj("island", islandOut(i, me), "member", memberOut(m), "pass", 1, "joinAuth", i.get("joinAuth"),
                    "joinApply", Routes.nul());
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
            JsonObject i = island(r.l("islandId"));
            if (i.get("uid").getAsLong() != r.me()) throw new Fail(1, "没有权限");
            long kick = r.l("kickUid", "userId");
            if (kick == i.get("uid").getAsLong()) throw new Fail(1, "不能移除群主");
            members.get(i.get("id").getAsLong()).remove(kick);
            return obj();
        }, "/island/kick");
        on(r -> {
            island(r.l("islandId"));
            List<JsonObject> list = new ArrayList<>();
            String q = Objects.toString(r.s("keyword"), Objects.toString(r.s("query"), "")).trim();
            for (JsonObject m : members.get(r.l("islandId")).values()) {
                JsonObject o = memberOut(m);
                if (q.isEmpty() || str(o, "nickName").contains(q)) list.add(o);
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
            JsonObject i = island(r.l("islandId"));
            if (i.get("uid").getAsLong() != r.me()) throw new Fail(1, "没有权限");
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
            JsonObject i = island(r.l("islandId"));
            if (i.get("uid").getAsLong() != r.me()) throw new Fail(1, "没有权限");
            JsonObject role = roles.get(r.l("roleId"));
            if (role == null || role.get("islandId").getAsLong() != id(i)) throw new Fail(1, "身份组不存在");
            assign(role, ROLE, r.p, "level", "-", "countMember", "-");
            JsonArray list = new JsonArray();
            rolesOf(id(i)).forEach(o -> list.add(o.deepCopy()));
            return obj("list", list);
        }, "/island/v4/islands/roles/edit");

        on(r -> { // 1 warning, 2 temporary mute (expireSecond), 3 ban (removed from the island)
            JsonObject i = island(r.l("islandId"));
            if (i.get("uid").getAsLong() != r.me()) throw new Fail(1, "没有权限");
            long uid = r.l("userId"), id = id(), now = System.currentTimeMillis(), type = r.l("type");
            if (!isMember(i, uid)) throw new Fail(1, "该用户不是群成员");
            if (uid == i.get("uid").getAsLong()) throw new Fail(1, "不能处罚群主");
            JsonObject p = withUser(obj("id", id, "islandId", id(i), "uid", uid, "operatorUid", r.me(), "type", type,
                    "reason", Objects.toString(r.s("reason"), ""), "status", type == 2 ? 1 : 0, "createTime", now,
                    "lastUpdateTime", now, "expireTime", type == 2 ? now + 1000 * r.l("expireSecond") : 0));
            punishments.put(id, p);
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
            if (island(r.l("islandId")).get("uid").getAsLong() != r.me()) throw new Fail(1, "没有权限");
            for (JsonObject p : punishments.values()) {
                if (p.get("islandId").getAsLong() == r.l("islandId") && p.get("uid").getAsLong() == r.l("userId")
                        && p.get("type").getAsInt() == 2) p.addProperty("status", 0);
            }
            return obj();
        }, "/island/v3/islands/{islandId}/members/{userId}/unmute");
        on(r -> {
            if (island(r.l("islandId")).get("uid").getAsLong() != r.me()) throw new Fail(1, "没有权限");
            JsonObject p = punishments.get(r.l("punishmentId"));
            if (p == null || p.get("islandId").getAsLong() != r.l("islandId")) throw new Fail(1, "记录不存在");
            if (p.get("status").getAsInt() == 1) throw new Fail(1, "请先解除禁言");
            punishments.remove(r.l("punishmentId"));
            return obj();
        }, "/island/v3/islands/{islandId}/punishments/{punishmentId}/delete");
        on(r -> { // the owner's order of groups, channels and gadgets
            JsonObject i = island(r.l("islandId"));
            if (i.get("uid").getAsLong() != r.me()) throw new Fail(1, "没有权限");
            if (r.s("sortConfigJson") != null && r.s("sortConfigJson").startsWith("{")) {
                sortConfigs.put(id(i), JsonParser.parseString(r.s("sortConfigJson")).getAsJsonObject());
            }
            return obj("config", obj("sortConfig", sortConfigs.containsKey(id(i)) ? sortConfigs.get(id(i)).deepCopy() : obj("list", new JsonArray())));
        }, "/island/v3/islands/{islandId}/config/sort/update");
        on(r -> { // the mutes in force, newest first
            if (island(r.l("islandId")).get("uid").getAsLong() != r.me()) throw new Fail(1, "没有权限");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : punishments.values()) {
                if (p.get("islandId").getAsLong() == r.l("islandId") && p.get("type").getAsInt() == 2 && p.get("status").getAsInt() == 1
                        && p.get("expireTime").getAsLong() > System.currentTimeMillis()) list.add(0, withUser(p.deepCopy()));
            }
            return page(list, r);
        }, "/island/v3/islands/{islandId}/punishments");
        on(r -> { // the banned users who have not come back, newest first
            JsonObject i = island(r.l("islandId"));
            if (i.get("uid").getAsLong() != r.me()) throw new Fail(1, "没有权限");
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
            JsonObject i = island(r.l("islandId"));
            if (i.get("uid").getAsLong() != r.me()) throw new Fail(1, "没有权限");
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
            return obj("configVO", joinConfigs.containsKey(id(i)) ? joinConfigs.get(id(i)).deepCopy() : obj("joinType", 1, "configList", new JsonArray(),
                    "joinIslandExt", obj("channelId", 0, "channelName", "", "islandId", id(i), "passNum", 0, "totalNum", 0, "notifyType", 1)));
        }, "/island/v4/islands/{islandId}/join/config/all");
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
        on(r -> obj("islandChannelCmt", ((JsonObject) handlers.get(Routes.key("/island/v3/channels/{channelId}/messages/send"))
                .handle(r)).get("message")), "/island/v3/messages/forward/to/channels/{channelId}"); // posted as a message there
        on(r -> { // wallets here hold no bells, so only a free channel can be subscribed
            JsonObject c = channel(r.l("channelId"));
            r.me();
            String bell = str(c, "subscriptionBell");
            if (!bell.isEmpty() && Double.parseDouble(bell) > 0) throw new Fail(5001009, "铃钱不足");
            subscriptions.add(id(c) + ">" + r.me());
            return obj();
        }, "/island/v5/subscription/channels/subscribe");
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
        return uid != null && island.get("uid").getAsLong() == uid ? OWNER_PERM : isMember(island, uid) ? MEMBER_PERM : "40";
    }

    /** Member with its user's name and avatar; a group nickname set on the member wins. */
    private JsonObject memberOut(JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonObject u = users.get(m.get("uid").getAsLong());
        if (u != null) {
            if (str(o, "nickName").isEmpty()) o.add("nickName", u.get("nickName"));
            o.add("avatarUrl", u.get("avatarUrl"));
        }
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
        o.addProperty("countMember", members.getOrDefault(i.get("id").getAsLong(), Map.of()).size());
        o.addProperty("unread", false);
        return o;
    }

    private JsonObject islandResult(JsonObject i, Long me) {
        boolean member = isMember(i, me);
        return obj("island", islandOut(i, me), "isMember", member,
                "member", member ? memberOut(members.get(i.get("id").getAsLong()).get(me)) : Routes.nul(),
                "permission", permission(i, me),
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
        on(r -> channelResult(channel(r.l("channelId")), r.uid), "/island/v3/channels/{channelId}", "/island/v5/channels/info");
        // Joining a voice channel puts the user's voice state in it; the engine's room is the channel's.
        on(r -> {
            JsonObject c = channel(r.l("channelId")), out = channelResult(c, r.uid);
            if (c.get("type").getAsInt() != 2) return out;
            long me = r.me(), cid = id(c), now = System.currentTimeMillis();
            Map<Long, JsonObject> in = voices.computeIfAbsent(cid, k -> new LinkedHashMap<>());
            JsonObject s = in.computeIfAbsent(me, k -> obj("id", id(), "uid", me, "channelId", cid, "islandId", c.get("islandId"),
                    "status", 1, "micStatus", 0, "spkStatus", 1, "createTime", now, "lastUpdateTime", now));
            out.addProperty("rtcKey", "voice-" + cid);
            out.addProperty("rtcToken", Long.toHexString(random.nextLong()));
            out.add("voiceState", withUser(s.deepCopy()));
            out.addProperty("voiceMemberCount", in.size());
            return out;
        }, "/island/v3/channels/{channelId}/join", "/island/v4/channels/{channelId}/join");
        on(r -> page(voices.getOrDefault(r.l("channelId"), Map.of()).values().stream().map(v -> withUser(v.deepCopy()))
                .collect(Collectors.toList()), r), "/island/v4/channels/voice/users");
        on(r -> {
            voices.getOrDefault(r.l("channelId"), new HashMap<>()).remove(r.me());
            return obj();
        }, "/island/v3/channels/{channelId}/exit");
        on(r -> {
            JsonObject c = channel(r.l("channelId"));
            if (island(c.get("islandId").getAsLong()).get("uid").getAsLong() != r.me()) throw new Fail(1, "没有权限");
            voices.getOrDefault(id(c), new HashMap<>()).remove(r.l("userId"));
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
            sel.forEach(m -> list.add(msgOut(m)));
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
            return obj("message", msgOut(m));
        }, "/island/v3/channels/{channelId}/messages/{messageId}/edit", "/island/v4/channels/{channelId}/messages/{messageId}/edit");
        on(r -> {
            JsonObject m = msg(r);
            msgs.remove(id(m));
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

    /** IslandChannelEntity fields, with the island's title and the caller's permission. */
    private JsonObject channelOut(JsonObject c, Long me) {
        JsonObject o = c.deepCopy();
        JsonObject i = islands.get(c.get("islandId").getAsLong());
        if (i != null) {
            o.add("islandTitle", i.get("title"));
            o.addProperty("permission", permission(i, me));
        }
        o.addProperty("unread", false);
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
        out.addProperty("applyMicNum", 0);
        return out;
    }

    private JsonObject msgOut(JsonObject m) {
        JsonObject o = withUser(m.deepCopy());
        long ref = m.has("referencedMessageId") ? m.get("referencedMessageId").getAsLong() : 0;
        if (ref > 0 && msgs.containsKey(ref)) o.add("referencedMessage", withUser(msgs.get(ref).deepCopy()));
        return o;
    }

    // ------------------------------------------------------------------ voice-room guests

    private final Map<Long, List<Long>> guests = new HashMap<>();

    private void guests() {
        on(r -> {
            long cid = id(channel(r.l("channelId")));
            List<Long> before = guests.getOrDefault(cid, List.of()), now = new ArrayList<>();
            for (String u : Objects.toString(r.s("uids"), "").split(",")) if (!u.isBlank()) now.add(user(Long.parseLong(u.trim())).get("uid").getAsLong());
            guests.put(cid, now);
            JsonArray added = new JsonArray();
            now.stream().filter(u -> !before.contains(u)).forEach(u -> added.add(obj("user", userBrief(user(u), "uid"))));
            return obj("guestListChange", obj("channelId", cid, "uids", now.stream().map(String::valueOf).collect(Collectors.joining(",")),
                    "addGuestList", added));
        }, "/make-friend/guest/set");
        on(r -> page(guests.getOrDefault(r.l("channelId"), List.of()).stream().map(u -> obj("user", userBrief(user(u), "uid")))
                .collect(Collectors.toList()), r), "/make-friend/guest/list");
    }

    // ------------------------------------------------------------------ social (friend) cards

    /** A user's card on an island, keyed "uid:islandId". */
    private final Map<String, JsonObject> cards = new HashMap<>();

    private void socialCards() {
        on(r -> {
            long me = r.me(), island = r.l("islandId");
            JsonObject c = cards.computeIfAbsent(me + ":" + island, k -> obj("id", id(), "uid", me, "islandId", island));
            r.p.forEach((k, v) -> { if (!k.equals("id") && !k.equals("uid")) c.addProperty(k, v); });
            return obj("card", withUser(c.deepCopy()));
        }, "/dodo/social-card/cards/submit");
        on(r -> {
            JsonObject c = cards.get(r.me() + ":" + r.l("islandId"));
            return obj("card", c == null ? null : withUser(c.deepCopy()));
        }, "/dodo/social-card/cards/view-myself");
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
            JsonObject parent = replies.get(x.has("parentReplyId") ? x.get("parentReplyId").getAsLong() : 0);
            x.add("repliedUid", parent != null ? parent.get("uid") : c.get("uid"));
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

    private JsonObject setPost(Req r, String key, JsonElement v) {
        JsonObject p = post(r.l("articleId"));
        p.add(key, v);
        return postOut(p, r.uid);
    }

    private JsonObject postOut(JsonObject p, Long me) {
        JsonObject o = withUser(p.deepCopy());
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
            return obj("list", list, "recallList", new JsonArray());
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
                .map(this::stockOut).collect(Collectors.toList()), r), "/animalCrossing/stocksV3");
        on(r -> obj("myStockPrice", stocks.values().stream().filter(s -> s.get("uid").getAsLong() == r.me()
                && s.get("expireTime").getAsLong() > System.currentTimeMillis()).reduce((x, y) -> y)
                .map(this::stockOut).orElse(null)), "/animalCrossing/stock/myStockPriceStatus");
        on(r -> {
            JsonObject s = stocks.get(r.l("stockPriceId"));
            if (s == null) throw new Fail(1, "抽号不存在");
            return obj("stockPrice", stockOut(s));
        }, "/animalCrossing/stock/getStockPriceById");
        on(r -> {
            JsonObject s = stocks.get(r.l("stockPriceId"));
            if (s == null || s.get("uid").getAsLong() != r.me()) throw new Fail(1, "抽号不存在");
            assign(s, STOCK, r.p);
            return obj();
        }, "/animalCrossing/stock/update");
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
        on(r -> {
            JsonObject o = orders.get(r.s("orderNo"));
            if (o == null || o.get("uid").getAsLong() != r.me()) throw new Fail(1, "订单不存在");
            return obj("order", o);
        }, "/pay/recharge/order/query");
    }

    // ------------------------------------------------------------------ AC handbook

    private final Map<Long, JsonObject> hbItems = new LinkedHashMap<>(); // the server's item catalogue
    private final Map<String, Integer> hbCounts = new HashMap<>(); // "uid>itemId" -> count owned
    private final Set<String> hbWants = new HashSet<>(); // "uid>itemId" wanted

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
            return obj("item", hbItemOut(i, r.uid), "userHaveCount", have, "userWantCount", 0);
        }, "/animalCrossingItem/info");
        on(r -> {
            if (!hbItems.containsKey(r.l("itemId"))) throw new Fail(1, "道具不存在");
            hbCounts.put(r.me() + ">" + r.l("itemId"), (int) r.l("count"));
            return obj();
        }, "/animalCrossingItem/setItemCount");
        on(r -> {
            if (!hbItems.containsKey(r.l("itemId"))) throw new Fail(1, "道具不存在");
            if (r.l("status") > 0) hbWants.add(r.me() + ">" + r.l("itemId"));
            else hbWants.remove(r.me() + ">" + r.l("itemId"));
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
        return o;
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
