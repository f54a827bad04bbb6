/*
 * Registers request handlers that read and change named tables of the shared store, always scoped
 * to the caller's user and team. Most handlers filter a table with first or select and the is and
 * isMe field matches, where a null value never matches. Rows are shaped through person, roomView
 * or record, and lists are paged with Store.page. A room is found or created once for each pair of
 * IM ids and conversation type. Each IM token request joins the user again to the IM groups of
 * their rooms.
 */
package stub.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import stub.backend.StubBackend.ApiError;
import stub.backend.StubBackend.Call;

/**
 * Messages, chat rooms, contacts and documents: the system notifications with their
 * detail look-ups, the IM rooms (a room's two sides join its group in the IM stand-in), the
 * customer-service receivers, the address book (business partners, added contacts, visits, the
 * org tree, search) and the document service's delete.
 *
 * <p>IM identity: a person of a team is the IM user "teamId_userId". The current-team and IM-token
 * calls the home screen needs to connect are answered here as well (they are the accounts area's).
 */
public final class Messages implements StubBackend.Area {

    private static final String NOTICES = "messages";
    private static final String REFS = "messages_refs";
    private static final String COMPANIES = "messages_companies";
    private static final String PEOPLE = "messages_people";
    private static final String ORG = "messages_org";
    private static final String RECEIVERS = "messages_receivers";
    private static final String CONTACTS = "messages_contacts";
    private static final String VIEWS = "messages_views";
    private static final String ROOMS = "messages_rooms";
    private static final String DOCUMENTS = "messages_documents";
    private static final String COMPLAINTS = "messages_complaints";
    private static final String SMS = "messages_sms";

    private Store s;

    @Override
    public void register(StubBackend backend) {
        s = backend.store();
        // the home screen's IM session
        backend.route("/api-org/api/userRcRel/queryRcToken", this::imToken);
        backend.route("/api-business/api/imRoom/getRoomInfo", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : c.bodyStrings()) {
                JsonObject room = myRoom(c, id);
                if (room != null) {
                    list.add(roomView(room, false));
                }
            }
            return list;
        });
        // system notifications
        backend.route("/api-manage/api/manage/msg/queryPage", c -> Store.page(notices(c, c.json()), c.json()));
        backend.route("/api-manage/api/manage/msg/unread/num",
                c -> String.valueOf(count(notices(c, c.json()), n -> Store.intOr(n, "status", 0) == 0)));
        backend.route("/api-manage/api/manage/msg/oneKeyView", c -> {
            for (JsonObject n : notices(c, c.json())) {
                if (Store.intOr(n, "status", 0) == 0) {
                    n.addProperty("status", 1);
                }
            }
            return null;
        });
        backend.route("/api-manage/api/manage/msg/view/", c -> {
            JsonObject n = myNotice(c, c.param(0, "id"));
            if (Store.intOr(n, "status", 0) == 0) {
                n.addProperty("status", 1);
            }
            return null;
        });
        backend.route("/api-manage/api/manage/msg/del", c -> {
            for (String id : strings(c.json(), "msgIds")) {
                s.table(NOTICES).remove(myNotice(c, id));
            }
            return null;
        });
        backend.route("/api-business/api/imRecord/getAllUnread", this::unreadChats);
        backend.route("/api-apply/api/apply/business/queryDetails/", c -> ref(c, "business", "applyId"));
        backend.route("/api-order/api/needPay/supplierQueryDetails/", c -> ref(c, "needPay", "settlementName"));
        // rooms
        backend.route("/api-business/api/imReceiver/getZcReceiver", c -> receiver("zc", null));
        backend.route("/api-business/api/imReceiver/getDefaultReceiver/", c -> receiver(c.param(1, "type"), c.param(0, "teamId")));
        backend.route("/api-business/api/imRoom/getOrCreateRoom", this::room);
        backend.route("/api-business/api/imRoom/deleteConversation/", c -> {
            JsonObject room = myRoom(c, c.param(0, "targetId"));
            if (room == null) {
                throw new ApiError(500, "会话不存在");
            }
            RongIMClient.asUser(rc(me(c))).removeConversation(Conversation.ConversationType.GROUP, Store.str(room, "rcTargetId"), null);
            return Store.str(room, "rcTargetId");
        });
        backend.route("/api-business/api/imRoom/showComplaint", c -> {
            s.table(COMPLAINTS).add(record("userId", c.userId(), "teamId", c.teamId(), "time", now()));
            return true;
        });
        backend.route("/api-business/api/imRecord/sendSMSReminder", c -> {
            JsonObject to = first(PEOPLE, p -> is(p, "userId", Store.str(c.json(), "receiveUserId")));
            if (to == null) {
                throw new ApiError(500, "接收人不存在");
            }
            s.table(SMS).add(record("fromUserId", c.userId(), "toUserId", Store.str(to, "userId"), "phone", Store.str(to, "phone"), "time", now()));
            return true;
        });
        // address book
        backend.route("/api-business/api/imContacts/queryCount", c -> {
            JsonObject count = new JsonObject();
            count.addProperty("contactsCount", partners(c, null).size());
            count.addProperty("orgCount", colleagues(c, null).size());
            return count;
        });
        backend.route("/api-business/api/imContacts/querySupplierOrCustomer", c -> Store.page(partners(c, null), c.json()));
        backend.route("/api-business/api/imContacts/queryPage", c -> Store.page(friends(c, null), c.json()));
        backend.route("/api-business/api/imContacts/queryMySeenUserPage", c -> Store.page(views(c, true, null), c.json()));
        backend.route("/api-business/api/imContacts/querySeenMeUserPage", c -> Store.page(views(c, false, null), c.json()));
        backend.route("/api-business/api/imContacts/viewGuest/", c -> {
            JsonObject view = first(VIEWS, v -> is(v, "unionId", c.param(0, "unionId")) && isMe(c, v, "userId", "teamId"));
            if (view != null) {
                view.addProperty("viewFlag", 1);
            }
            return view != null;
        });
        backend.route("/api-business/api/imContacts/delete/", c -> {
            String id = c.param(0, "id");
            String type = c.param(1, "type");
            JsonObject found = "0".equals(type)
                    ? first(CONTACTS, r -> is(r, "unionId", id) && (isMe(c, r, "ownerUserId", "ownerTeamId") || isPartnerOf(c, r)))
                    : first(VIEWS, v -> is(v, "unionId", id) && ("1".equals(type) ? isMe(c, v, "userId", "teamId") : isMe(c, v, "viewerUserId", "viewerTeamId")));
            return found != null && s.table("0".equals(type) ? CONTACTS : VIEWS).remove(found);
        });
        backend.route("/api-business/api/imContacts/queryImOrg/", c -> org(c, c.param(0, "orgId")));
        backend.route("/api-business/api/imContacts/queryCollect", this::search);
        backend.route("/api-business/api/imContacts/queryUserPage", c -> {
            String keyword = keyword(c.json());
            List<JsonObject> list = new ArrayList<>();
            if (keyword != null) {
                for (JsonObject p : s.table(PEOPLE)) {
                    if (!isMe(c, p, "userId", "teamId") && Store.contains(person(c, p), keyword, "name", "phone", "teamName")) {
                        list.add(person(c, p));
                    }
                }
            }
            return Store.page(list, c.json());
        });
        backend.route("/api-business/api/imContacts/isFriend/", c -> isFriend(c, c.param(0, "teamId"), c.param(1, "userId")));
        backend.route("/api-business/api/imContacts/add", c -> {
            String teamId = Store.str(c.json(), "friendTeamId");
            String userId = Store.str(c.json(), "friendUserId");
            if (person(userId, teamId) == null) {
                throw new ApiError(500, "联系人不存在");
            }
            if (isMe(c, person(userId, teamId), "userId", "teamId") || isFriend(c, teamId, userId)) {
                return false;
            }
            s.table(CONTACTS).add(record("unionId", s.nextId(), "relation", "friend", "ownerUserId", c.userId(),
                    "ownerTeamId", c.teamId(), "userId", userId, "teamId", teamId, "createTime", now()));
            return true;
        });
        backend.route("/api-business/api/businessRel/isEachAdd/", c -> {
            JsonObject company = company(c.param(0, "teamId"));
            if (company == null) {
                throw new ApiError(500, "企业不存在");
            }
            JsonObject rel = first(CONTACTS, r -> isPartnerOf(c, r) && is(r, "teamId", Store.str(company, "teamId")));
            JsonObject answer = new JsonObject();
            answer.addProperty("have", rel != null);
            answer.addProperty("relationId", rel == null ? null : Store.str(rel, "unionId"));
            answer.addProperty("companyId", Store.str(company, "companyId"));
            return answer;
        });
        backend.openRoute("/api-mall/api/noToken/searchSupplierById", c -> {
            JsonObject company = first(COMPANIES, x -> is(x, "companyId", Store.str(c.json(), "id")));
            if (company == null) {
                throw new ApiError(500, "企业不存在");
            }
            return record("logo", Store.str(company, "teamLogo"), "score", Store.str(company, "score"));
        });
        // documents
        backend.route("/api-document-download/api/v1/document/file/", c -> StubBackend.fileOf(first(DOCUMENTS, d -> is(d, "id", c.param(0, "id")))));
        backend.route("/api-document-download/api/v1/document/delete", c -> {
            JsonObject dto = c.json();
            JsonObject doc = first(DOCUMENTS, d -> is(d, "id", Store.str(dto, "fileId")) && is(d, "pid", Store.str(dto, "folderId"))
                    && is(d, "deptId", Store.str(dto, "deptId")));
            if (doc == null) {
                throw new ApiError(500, "文件不存在或无权删除");
            }
            s.table(DOCUMENTS).remove(doc);
            return true;
        });
    }

    // ------------------------------------------------------------------ IM session and rooms

    /**
     * A new IM token of the user in the current team, registered with the IM service, which also
     * holds the user in the groups of their rooms.
     */
    private String imToken(Call c) {
        return imToken(s, c.userId(), c.teamId());
    }

    /**
     * A new IM token of the user as a member of the team (IM user id "teamId_userId"), registered
     * with the IM service, which also holds the user in the groups of their rooms.
     */
    static String imToken(Store s, String userId, String teamId) {
        String me = teamId + "_" + userId;
        String token = "rc-" + s.nextId();
        RongIMClient.registerToken(token, me);
        for (JsonObject room : s.select(ROOMS, r -> is(r, "senderRcId", me) || is(r, "receiverRcId", me))) {
            RongIMClient.joinGroup(Store.str(room, "rcTargetId"), Store.str(room, "senderRcId"), Store.str(room, "receiverRcId"));
        }
        return token;
    }

    /**
     * The room between the user and the receiver the request names (or the receiving team's
     * default receiver) for that conversation type, created on first use; both sides are put in
     * the room's IM group.
     */
    private Object room(Call c) {
        JsonObject dto = c.json();
        JsonObject me = me(c);
        String teamId = Store.str(dto, "receiverTeamId");
        String userId = Store.str(dto, "receiverId");
        if (userId == null || userId.isEmpty()) {
            JsonObject receiver = first(RECEIVERS, r -> is(r, "type", "1") && is(r, "teamId", teamId));
            userId = receiver == null ? null : Store.str(receiver, "userId");
        }
        JsonObject other = person(userId, teamId);
        if (other == null) {
            throw new ApiError(500, "接收人不存在");
        }
        if (rc(other).equals(rc(me))) {
            throw new ApiError(500, "不能与自己发起会话");
        }
        int type = Store.intOr(dto, "convBusinessType", 0);
        JsonObject room = first(ROOMS, r -> Store.intOr(r, "convBusinessType", 0) == type
                && (is(r, "senderRcId", rc(me)) && is(r, "receiverRcId", rc(other)) || is(r, "senderRcId", rc(other)) && is(r, "receiverRcId", rc(me))));
        if (room == null) {
            room = record("rcTargetId", "R" + s.nextId());
            room.addProperty("convBusinessType", type);
            side(room, "sender", me);
            side(room, "receiver", other);
            String businessType = Store.str(dto, "receiverBusinessType");
            room.addProperty("receiverBusinessType", businessType != null ? businessType : Store.str(other, "businessType"));
            s.table(ROOMS).add(room);
        }
        RongIMClient.joinGroup(Store.str(room, "rcTargetId"), Store.str(room, "senderRcId"), Store.str(room, "receiverRcId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("targetId", Store.str(room, "rcTargetId"));
        answer.addProperty("conversationType", Conversation.ConversationType.GROUP.getValue());
        answer.addProperty("convBusinessType", type);
        answer.add("extra", roomView(room, true));
        return answer;
    }

    private void side(JsonObject room, String side, JsonObject p) {
        JsonObject company = company(Store.str(p, "teamId"));
        room.addProperty(side + "UserId", Store.str(p, "userId"));
        room.addProperty(side + "RcId", rc(p));
        room.addProperty(side + "Name", Store.str(p, "name"));
        room.addProperty(side + "LogoUrl", Store.str(p, "avatar"));
        room.addProperty(side + "TeamId", Store.str(p, "teamId"));
        room.addProperty(side + "TeamName", Store.str(company, "teamName"));
        room.addProperty(side + "TeamLogoUrl", Store.str(company, "teamLogo"));
        room.addProperty(side + "BusinessType", Store.str(p, "businessType"));
    }

    /**
     * A room as the app reads it (room info, and with its imRoomInfo the created room's extra):
     * both sides and their message titles "name@team".
     */
    private static JsonObject roomView(JsonObject room, boolean withInfo) {
        JsonObject view = room.deepCopy();
        view.addProperty("senderId", Store.str(room, "senderUserId"));
        view.addProperty("receiverId", Store.str(room, "receiverUserId"));
        view.addProperty("senderMsgTitle", Store.str(room, "senderName") + "@" + Store.str(room, "senderTeamName"));
        view.addProperty("receiverMsgTitle", Store.str(room, "receiverName") + "@" + Store.str(room, "receiverTeamName"));
        if (!withInfo) {
            return view;
        }
        view.add("imRoomInfo", imRoomInfo(room));
        return view;
    }

    /** The room's imRoomInfo: which sides (user, IM id, team) the room joins. */
    public static JsonObject imRoomInfo(JsonObject room) {
        JsonObject info = new JsonObject();
        info.addProperty("convBusinessType", Store.intOr(room, "convBusinessType", 0));
        info.addProperty("sendUserId", Store.str(room, "senderUserId"));
        info.addProperty("sendRcUserId", Store.str(room, "senderRcId"));
        info.addProperty("sendTeamId", Store.str(room, "senderTeamId"));
        info.addProperty("receiverBusinessType", Store.str(room, "receiverBusinessType"));
        info.addProperty("receiverUserId", Store.str(room, "receiverUserId"));
        info.addProperty("receiverTeamId", Store.str(room, "receiverTeamId"));
        info.addProperty("receiverRcUserId", Store.str(room, "receiverRcId"));
        return info;
    }

    private JsonObject myRoom(Call c, String id) {
        String me = rc(me(c));
        return first(ROOMS, r -> is(r, "rcTargetId", id) && (is(r, "senderRcId", me) || is(r, "receiverRcId", me)));
    }

    private Object receiver(String type, String teamId) {
        JsonObject r = first(RECEIVERS, x -> is(x, "type", type) && (teamId == null || is(x, "teamId", teamId)));
        if (r == null) {
            throw new ApiError(500, "暂无客服人员");
        }
        return record("userId", Store.str(r, "userId"), "teamId", Store.str(r, "teamId"));
    }

    // ------------------------------------------------------------------ notifications

    /**
     * The user's notifications in the current team, newest first: type1 is a prefix ("SHOP" takes
     * "SHOP_SELL"), task true/false picks the open to-dos or the messages, keywords search name, title and
     * content.
     */
    private List<JsonObject> notices(Call c, JsonObject dto) {
        String type1 = Store.str(dto, "type1");
        String task = Store.str(dto, "task");
        String keyword = keyword(dto);
        List<JsonObject> list = s.select(NOTICES, n -> isMe(c, n, "userId", "teamId")
                && (type1 == null || String.valueOf(Store.str(n, "type1")).startsWith(type1))
                && (task == null || task.equals(Store.str(n, "task")))
                && (!"true".equals(task) || Store.intOr(n, "status", 0) == 0)
                && Store.contains(n, keyword, "name", "title", "content"));
        list.sort((a, b) -> String.valueOf(Store.str(b, "senderTime")).compareTo(String.valueOf(Store.str(a, "senderTime"))));
        return list;
    }

    /**
     * The user's unread chat messages, as the IM service counts them, when the user is on the
     * business side asked for (sendBusinessType), else 0.
     */
    private Object unreadChats(Call c) {
        JsonObject me = me(c);
        String side = Store.str(c.json(), "sendBusinessType");
        int[] unread = {0};
        if (side == null || side.equals(Store.str(me, "businessType"))) {
            RongIMClient.asUser(rc(me)).getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> list) {
                    for (Conversation conversation : list) {
                        unread[0] += conversation.getUnreadMessageCount();
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    throw new ApiError(500, errorCode.getMessage());
                }
            }, 0, Integer.MAX_VALUE, Conversation.ConversationType.GROUP);
        }
        return unread[0];
    }

    private JsonObject myNotice(Call c, String id) {
        JsonObject n = first(NOTICES, x -> is(x, "id", id) && isMe(c, x, "userId", "teamId"));
        if (n == null) {
            throw new ApiError(500, "消息不存在");
        }
        return n;
    }

    /**
     * The business record a notification points at (by its relId), one field of it.
     */
    private Object ref(Call c, String kind, String field) {
        JsonObject ref = first(REFS, r -> is(r, "kind", kind) && is(r, "id", c.param(0, "id")) && is(r, "teamId", c.teamId()));
        if (ref == null) {
            throw new ApiError(500, "业务单据不存在");
        }
        return record(field, Store.str(ref, field));
    }

    // ------------------------------------------------------------------ address book

    private List<JsonObject> partners(Call c, String keyword) {
        return related(c, CONTACTS, r -> isPartnerOf(c, r), "userId", "teamId", keyword);
    }

    private List<JsonObject> friends(Call c, String keyword) {
        return related(c, CONTACTS, r -> is(r, "relation", "friend") && isMe(c, r, "ownerUserId", "ownerTeamId"), "userId", "teamId", keyword);
    }

    /**
     * People I viewed (mine true) or who viewed me, newest first, with the visit's unionId and viewFlag.
     */
    private List<JsonObject> views(Call c, boolean mine, String keyword) {
        List<JsonObject> list = related(c, VIEWS, v -> mine ? isMe(c, v, "viewerUserId", "viewerTeamId") : isMe(c, v, "userId", "teamId"),
                mine ? "userId" : "viewerUserId", mine ? "teamId" : "viewerTeamId", keyword);
        list.sort((a, b) -> String.valueOf(Store.str(b, "viewTime")).compareTo(String.valueOf(Store.str(a, "viewTime"))));
        return list;
    }

    private List<JsonObject> colleagues(Call c, String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : s.table(PEOPLE)) {
            JsonObject view = person(c, p);
            if (is(p, "teamId", c.teamId()) && !is(p, "userId", c.userId()) && Store.contains(view, keyword, "name", "phone", "employeeJob")) {
                list.add(view);
            }
        }
        return list;
    }

    /**
     * The people the relation records name, as the app's contact rows, with the record's unionId
     * (and viewFlag, viewTime where it has them).
     */
    private List<JsonObject> related(Call c, String table, Predicate<JsonObject> where, String userField, String teamField, String keyword) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : s.select(table, where)) {
            JsonObject p = person(Store.str(r, userField), Store.str(r, teamField));
            if (p != null) {
                JsonObject view = person(c, p);
                view.addProperty("unionId", Store.str(r, "unionId"));
                if (r.has("viewFlag")) {
                    view.add("viewFlag", r.get("viewFlag"));
                    view.add("viewTime", r.get("viewTime"));
                }
                if (Store.contains(view, keyword, "name", "teamName", "phone")) {
                    list.add(view);
                }
            }
        }
        return list;
    }

    /**
     * One level of the current team's org tree: its departments with their head counts, then its people.
     */
    private Object org(Call c, String orgId) {
        JsonObject company = company(c.teamId());
        if (!is(company, "companyId", orgId) && first(ORG, o -> is(o, "id", orgId) && is(o, "teamId", c.teamId())) == null) {
            throw new ApiError(500, "组织不存在");
        }
        List<JsonObject> depts = new ArrayList<>();
        for (JsonObject o : s.select(ORG, o -> is(o, "parentId", orgId))) {
            JsonObject dept = record("id", Store.str(o, "id"), "name", Store.str(o, "name"));
            dept.addProperty("num", headCount(c.teamId(), Store.str(o, "id")));
            depts.add(dept);
        }
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject p : s.select(PEOPLE, p -> is(p, "teamId", c.teamId()) && is(p, "orgId", orgId))) {
            JsonObject view = person(c, p);
            view.addProperty("id", Store.str(p, "userId"));
            users.add(view);
        }
        JsonObject answer = new JsonObject();
        answer.add("deptHeadCountVOS", StubBackend.GSON.toJsonTree(depts));
        answer.add("userVOS", StubBackend.GSON.toJsonTree(users));
        return answer;
    }

    private int headCount(String teamId, String orgId) {
        int n = s.select(PEOPLE, p -> is(p, "teamId", teamId) && is(p, "orgId", orgId)).size();
        for (JsonObject o : s.select(ORG, o -> is(o, "parentId", orgId))) {
            n += headCount(teamId, Store.str(o, "id"));
        }
        return n;
    }

    /**
     * Global contact search: one page per group (added contacts, my org, partners, who saw me,
     * whom I saw); contactsType "0".."4" asks for that group only.
     */
    private Object search(Call c) {
        JsonObject dto = c.json();
        String keyword = keyword(dto);
        String only = Store.str(dto, "contactsType");
        String[] groups = {"myAddPage", "orgUserPage", "contactsPage", "seenMeUserPage", "mySeenUserPage"};
        JsonObject answer = new JsonObject();
        for (int i = 0; i < groups.length; i++) {
            if (only == null || only.equals(String.valueOf(i))) {
                List<JsonObject> list = i == 0 ? friends(c, keyword) : i == 1 ? colleagues(c, keyword) : i == 2 ? partners(c, keyword)
                        : views(c, i == 4, keyword);
                answer.add(groups[i], Store.page(list, dto));
            }
        }
        return answer;
    }

    /**
     * A person as a contact row: identity, team, job, contact details and whether the user has
     * added them.
     */
    private JsonObject person(Call c, JsonObject p) {
        JsonObject view = record("userId", Store.str(p, "userId"), "teamId", Store.str(p, "teamId"), "name", Store.str(p, "name"),
                "avatar", Store.str(p, "avatar"), "teamName", Store.str(company(Store.str(p, "teamId")), "teamName"),
                "employeeJob", Store.str(p, "employeeJob"), "phone", Store.str(p, "phone"), "email", Store.str(p, "email"));
        view.add("businessType", p.get("businessType"));
        view.addProperty("friendFlag", isFriend(c, Store.str(p, "teamId"), Store.str(p, "userId")));
        return view;
    }

    private boolean isFriend(Call c, String teamId, String userId) {
        return first(CONTACTS, r -> is(r, "relation", "friend") && isMe(c, r, "ownerUserId", "ownerTeamId")
                && is(r, "userId", userId) && is(r, "teamId", teamId)) != null;
    }

    private static boolean isPartnerOf(Call c, JsonObject r) {
        return is(r, "relation", "partner") && is(r, "ownerTeamId", c.teamId());
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject me(Call c) {
        JsonObject me = person(c.userId(), c.teamId());
        if (me == null) {
            throw new ApiError(500, "当前账号未加入团队");
        }
        return me;
    }

    private JsonObject person(String userId, String teamId) {
        return first(PEOPLE, p -> is(p, "userId", userId) && is(p, "teamId", teamId));
    }

    private JsonObject company(String teamId) {
        return first(COMPANIES, x -> is(x, "teamId", teamId));
    }

    /**
     * The IM user id of a person: "teamId_userId".
     */
    static String rc(JsonObject p) {
        return Store.str(p, "teamId") + "_" + Store.str(p, "userId");
    }

    private JsonObject first(String table, Predicate<JsonObject> where) {
        List<JsonObject> list = s.select(table, where);
        return list.isEmpty() ? null : list.get(0);
    }

    private static boolean is(JsonObject o, String field, String value) {
        return value != null && value.equals(Store.str(o, field));
    }

    /**
     * Whether the record's user and team fields are the caller's.
     */
    private static boolean isMe(Call c, JsonObject o, String userField, String teamField) {
        return is(o, userField, c.userId()) && is(o, teamField, c.teamId());
    }

    private static int count(List<JsonObject> list, Predicate<JsonObject> where) {
        int n = 0;
        for (JsonObject o : list) {
            n += where.test(o) ? 1 : 0;
        }
        return n;
    }

    private static String keyword(JsonObject dto) {
        String keyword = Store.str(dto, "keywords");
        keyword = keyword == null || keyword.trim().isEmpty() ? Store.str(dto, "keyword") : keyword;
        return keyword == null || keyword.trim().isEmpty() ? null : keyword.trim();
    }

    private static List<String> strings(JsonObject o, String field) {
        List<String> list = new ArrayList<>();
        if (o.has(field) && o.get(field).isJsonArray()) {
            o.getAsJsonArray(field).forEach(e -> list.add(e.getAsString()));
        }
        return list;
    }

    private static JsonObject record(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
