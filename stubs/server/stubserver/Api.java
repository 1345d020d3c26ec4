/*
 * Replacement of the app's server, for the start and the tests: one small handler per /app path.
 * Every answer is {"status":200,"info":"...","data":{...}} computed from the Store and the form fields sent;
 * 502 = uid/token not a login (only where the path needs one), 503 = third-party account not bound
 * (/app/welcome/landing) or résumé not complete (/app/pel/apply type 1), 400 = other failures.
 * JSON keys follow the app's getters: getFooBar() <-> "fooBar", getAdd_time() <-> "add_time".
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers each app endpoint from the in-memory Store and wraps the result in a status/info/data
 * envelope. handle takes the Store's lock and resets the shared info text. It passes the request
 * to dispatch, which picks one handler by path and, for the six market kinds, by the kind segment.
 * Handlers read fields through Req.get and check the login through me or need. They change Store
 * records (plain JsonObjects) in place and build fresh reply objects with obj, pick, row, list and
 * page. A handler ends early by throwing Fail, which handle turns into its status and message with
 * empty data. Category and area ids become display names through the Store's cate lists, CATE_OF
 * and areaNames.
 */
final class Api {
    /** A request: its path, its form fields and its file parts (name -> file, in the order sent). */
    static final class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        /** The field, or null when it is absent, empty or the literal "null". */
        String get(String k) {
            String v = p.get(k);
            return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
        }

        /**
         * A field that get treats as absent, including a blank one, yields def here rather than an
         * empty string.
         */
        String get(String k, String def) {
            String v = get(k);
            return v == null ? def : v;
        }
    }

    /**
     * Upload: one file part. The byte array may be empty: postAdd skips empty parts, but
     * submitModify, companySubmit and resumeImage store whatever they are given.
     */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /**
     * Fail: because it is unchecked, helpers such as need, own and seconds can throw it from deep
     * inside a handler. Changes made to the Store before the throw are not undone. For example,
     * submitModify has already set the new name and sex when a bad birthday makes seconds fail.
     */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Prefix of every URL that save hands out; the part after it is the key under which
     * upload(name) finds the bytes.
     */
    private static final String UPLOAD_URL = "http://www.app-service.example/uploads/";
    /**
     * This order matters in three places: dispatch accepts only these names as the second path
     * segment, supply gathers posts in this order, and kindOf returns the first list that holds a
     * post.
     */
    private static final List<String> KINDS = Arrays.asList("ichw", "tra", "reno", "join", "tech", "pel");
    /** Supply-list type of each kind (/app/recruit/supply), and the kind of each /app/user/del type. */
    private static final Map<String, String> SUPPLY_TYPE = map("ichw", "1", "join", "2", "pel", "3", "reno", "4", "tech", "5", "tra", "6");
    /**
     * Types 1 and 2 both delete from the ichw list.
     */
    private static final Map<String, String> DEL_KIND = map("1", "ichw", "2", "ichw", "3", "pel", "4", "reno", "5", "tech", "6", "tra", "7", "join");
    /** "kind.field" -> the cate list whose names show that field. */
    private static final Map<String, String> CATE_OF = map("ichw.cid", "cate1", "ichw.news", "cate2", "ichw.invoice", "cate3",
            "tra.cid", "cate", "tra.bus", "cate1", "tra.level", "cate2", "reno.cid", "cate", "join.cid", "cate", "join.price", "cate1",
            "tech.cid", "cate", "tech.nature", "cate1", "pel.salary", "cate", "pel.positionid", "cate1", "pel.experienceid", "cate2", "pel.edu", "cate3");
    /** Fields each kind's add stores as sent (times converted to unix seconds). */
    private static final Map<String, String[]> FIELDS = new HashMap<>();

    static {
        FIELDS.put("ichw", new String[]{"cid", "name", "news", "descr", "price", "stock", "quiytime", "invoice"});
        FIELDS.put("tra", new String[]{"cid", "name", "provinceid", "cityid", "descr", "price", "cost", "scale", "bus", "level", "florg", "adr"});
        FIELDS.put("reno", new String[]{"cid", "name", "descr", "price", "measure"});
        FIELDS.put("join", new String[]{"cid", "name", "descr", "price", "regtime", "num", "provinceid", "cityid"});
        FIELDS.put("tech", new String[]{"cid", "name", "provinceid", "cityid", "descr", "price", "nature"});
        // pel has no cid field; its category fields are positionid, experienceid, edu and salary,
        // as listed in CATE_OF.
        FIELDS.put("pel", new String[]{"positionid", "name", "provinceid", "cityid", "experienceid", "edu", "salary", "address",
                "worknat", "content", "descr", "companyinfo", "nums"});
    }

    private final Store st;
    /**
     * Area id to name for every province and city, filled once in the constructor; area() gives ""
     * for any id not found here.
     */
    private final Map<String, String> areaNames = new HashMap<>();
    /**
     * Source of the six-digit codes and of the login tokens.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * info is instance state shared by all handlers. It only means something inside handle's
     * synchronized block, where it is reset and then read back into the envelope.
     */
    private String info;

    Api(Store st) {
        this.st = st;
        for (JsonObject p : st.areas) {
            areaNames.put(s(p, "areaid"), s(p, "name"));
            // Each province object must carry a city array; Gson's getAsJsonArray gives null for a
            // missing key, and the loop would then fail.
            for (JsonElement c : p.getAsJsonArray("city")) areaNames.put(s(c.getAsJsonObject(), "areaid"), s(c.getAsJsonObject(), "name"));
        }
    }

    /** The JSON envelope answering one POST. */
    String handle(Req r) {
        JsonObject env = new JsonObject();
        // One lock on the Store serialises every handler. This keeps both the Store's lists and
        // maps and the shared info field consistent while requests arrive on several threads.
        synchronized (st) {
            // Reset before each dispatch, so a handler that never sets info reports the success
            // text.
            info = "成功";
            JsonObject data;
            int status = 200;
            try {
                data = dispatch(r);
            } catch (Fail f) {
                status = f.status;
                info = f.getMessage();
                data = new JsonObject();
            }
            env.addProperty("status", status);
            env.addProperty("info", info);
            env.add("data", data);
        }
        // Serialisation happens after the lock is released. Handlers return new objects or deep
        // copies (obj, pick, arr, deepCopy), not the Store's own records.
        return GSON.toJson(env);
    }

    byte[] upload(String name) {
        // Under the same lock because save writes to this map while handling other requests. An
        // unknown name gives null.
        synchronized (st) {
            return st.uploads.get(name);
        }
    }

    /** The HTML pages the app loads in web views: the article body and the investment calculator. */
    String page(Req r) {
        synchronized (st) {
            // Any path ending in /investment gets the fixed calculator page. Every other path is
            // treated as an article looked up by its id field.
            if (r.path.endsWith("/investment")) return "<html><body><h3>投资测算</h3><p>输入机器台数与单价计算回本周期。</p></body></html>";
            JsonObject n = byId(st.news, r.get("id"));
            // A missing id field also lands here, since byId returns null for a null id.
            if (n == null) return "<html><body><p>资讯不存在</p></body></html>";
            return "<html><body><h3>" + s(n, "name") + "</h3><p>" + s(n, "content") + "</p></body></html>";
        }
    }

    /**
     * Exact paths are tried first; anything else falls through to the kind pattern below.
     */
    private JsonObject dispatch(Req r) {
        switch (r.path) {
            case "/app/welcome/code": return code(r, false);
            case "/app/welcome/login": return login(r);
            case "/app/welcome/landing": return landing(r);
            // Unlike login and landing, this answers with the current token and does not issue a
            // new one.
            case "/app/welcome/automatic": return loginInfo(need(r));
            case "/app/user/getversion": return st.version.deepCopy();
            case "/app/user/advertisement": return st.advert.deepCopy();
            case "/app/user/banner": return list(pickAll(st.banners, "id", "path", "links"));
            case "/app/user/address": return list(st.areas);
            case "/app/user/my": return my(r);
            case "/app/user/sign": return sign(r);
            case "/app/user/modify": return modify(r);
            case "/app/user/submit_modify": return submitModify(r);
            case "/app/user/company": return company(r);
            case "/app/user/company_submit": return companySubmit(r);
            case "/app/user/activity": return activity(r);
            case "/app/user/follow": return follow(r);
            case "/app/user/follow_details": return followDetails(r);
            case "/app/user/concern": return concern(r);
            case "/app/user/my_evaluate": return myEvaluate(r);
            case "/app/user/del": return del(r);
            case "/app/homes/index_column": return indexColumn(r);
            // need runs only to require a login; the reply is the same full channel list for
            // everyone.
            case "/app/homes/addchannel": need(r); return list(pickAll(st.channels, "id", "name", "type", "url", "cannot_delete"));
            case "/app/homes/userchannel": return userChannel(r);
            case "/app/homes/news": return news(r);
            case "/app/homes/details": return newsDetails(r);
            case "/app/homes/statistics": return statistics(r);
            case "/app/homes/evaluate_list": return evaluateList(r);
            case "/app/homes/evaluate": return evaluate(r);
            case "/app/homes/registration": return registration(r);
            case "/app/homes/keyword": return list(pickAll(st.keywords, "id", "name"));
            case "/app/homes/mobile_code": return code(r, true);
            case "/app/homes/update_mobile": return updateMobile(r);
            case "/app/video/cate": return list(pickAll(st.videoCates, "id", "name"));
            case "/app/video/index": return videoIndex(r);
            case "/app/video/govideo": return goVideo(r);
            case "/app/video/details": return videoDetails(r);
            case "/app/video/playnum": return playNum(r);
            case "/app/pel/apply": return apply(r);
            case "/app/pel/resume_index": return resumeIndex(r);
            // type "2" selects the ichw2 lists; any other value, or none, selects ichw1.
            case "/app/ichw/cate": return st.cates.getAsJsonObject("2".equals(r.get("type")) ? "ichw2" : "ichw1").deepCopy();
            case "/app/resume/cate": return st.cates.getAsJsonObject("pel").deepCopy();
            case "/app/resume/my_resume": return myResume(r);
            case "/app/resume/images": return resumeImage(r);
            // need runs twice here and both calls must pass. A user with no résumé yet gets every
            // field empty except uid, because s reads a null object as "".
            case "/app/resume/basic_show": return resumeOut(st.resumes.get(uid(need(r))), uid(need(r)));
            case "/app/resume/basic": return resumeBasic(r);
            // With no expectation stored, expectOut(null) answers with empty strings.
            case "/app/resume/expect_show": return expectOut(st.expects.get(uid(need(r))));
            case "/app/resume/expect": return expect(r);
            case "/app/resume/education_list": return list(mine(st.educations, need(r), this::eduOut));
            case "/app/resume/education_show": return eduOut(own(st.educations, r));
            case "/app/resume/education": return education(r);
            // own has already checked both existence and ownership, so the remove can only drop
            // the caller's own record.
            case "/app/resume/education_del": st.educations.remove(own(st.educations, r)); info = "删除成功"; return new JsonObject();
            case "/app/resume/work_list": return list(mine(st.works, need(r), this::workOut));
            case "/app/resume/work_show": return workOut(own(st.works, r));
            case "/app/resume/work": return work(r);
            case "/app/resume/work_del": st.works.remove(own(st.works, r)); info = "删除成功"; return new JsonObject();
            case "/app/resume/apply": return myApplications(r);
            case "/app/recruit/recruit_list": return recruitList(r);
            case "/app/recruit/received": return received(r);
            case "/app/recruit/supply": return supply(r);
            default:
        }
        // For example "/app/tra/index" splits into "", "app", "tra" and "index": four segments,
        // with the kind in seg[2] and the action in seg[3].
        String[] seg = r.path.split("/");
        if (seg.length == 4 && KINDS.contains(seg[2])) {
            String kind = seg[2];
            switch (seg[3]) {
                case "cate": return st.cates.getAsJsonObject(kind).deepCopy();
                case "index": return postIndex(kind, r);
                case "details": return postDetails(kind, r);
                case "add": return postAdd(kind, r);
                case "update": return postEdit(kind, r);
                default:
            }
        }
        throw new Fail(404, "接口不存在");
    }

    // ---------------------------------------------------------------- login

    private JsonObject code(Req r, boolean change) {
        // mobile arrives trimmed from Req.get. useCode later looks codes up by this same trimmed
        // string.
        String mobile = r.get("mobile");
        // For a number change the code goes to the currently bound number, so the caller must be
        // logged in and must send exactly that number. It need not match the 11-digit pattern
        // checked below.
        if (change) {
            JsonObject me = need(r);
            if (mobile == null || !mobile.equals(s(me, "mobile"))) throw new Fail(400, "请输入当前绑定的手机号");
        } else if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail(400, "请输入正确的手机号");
        }
        // 100000 + nextInt(900000) covers 100000 to 999999, so the code always has six digits.
        String code = String.valueOf(100000 + random.nextInt(900000));
        // One pending code per number: asking again replaces the earlier code.
        st.codes.put(mobile, code);
        // The code itself comes back in the info text.
        info = "验证码:" + code;
        return obj("second", 60);
    }

    /**
     * Codes are single-use: a match removes the code, while a wrong or missing code leaves the
     * pending one in place. A null code always fails, because the comparison calls equals on the
     * code.
     */
    private void useCode(String mobile, String code) {
        if (mobile == null) throw new Fail(400, "请输入手机号");
        if (code == null || !code.equals(st.codes.get(mobile))) throw new Fail(400, "验证码错误");
        st.codes.remove(mobile);
    }

    private JsonObject login(Req r) {
        String mobile = r.get("mobile");
        // useCode rejects a null mobile first, so the mobile.equals below never runs on null.
        useCode(mobile, r.get("code"));
        JsonObject u = null;
        // Without a break, the last user with this number wins. updateMobile refuses to give a
        // number already in use.
        for (JsonObject x : st.users.values()) if (mobile.equals(s(x, "mobile"))) u = x;
        if (u == null) {
            String uid = st.nextId();
            // The default name is a fixed prefix plus the last four digits. A code only exists for
            // an 11-digit number here, so "13800001234".substring(7) gives "1234".
            u = obj("uid", uid, "token", "", "mobile", mobile, "real_name", r.get("name", "用户" + mobile.substring(7)),
                    "path", r.get("icon", ""), "type", "1", "integral", st.config.get("newUserIntegral").getAsInt(),
                    "sex", "", "birthday", "", "provinceid", "", "cityid", "");
            st.users.put(uid, u);
            // Every user gets a follow set at creation. follow, followDetails and concern call
            // st.follows.get(uid) without a null check.
            st.follows.put(uid, new LinkedHashSet<String>());
        }
        // Binds the third-party pair "type:id" to this user and replaces any earlier binding of
        // the same pair. landing then finds the user through it.
        if (r.get("type") != null && r.get("id") != null) st.thirdAccounts.put(r.get("type") + ":" + r.get("id"), uid(u));
        // A fresh token on every login: two random longs in hex, up to 32 characters. The previous
        // token stops matching in me(), so only the newest login stays valid.
        u.addProperty("token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        info = "登录成功";
        return loginInfo(u);
    }

    private JsonObject landing(Req r) {
        if (r.get("type") == null || r.get("id") == null) throw new Fail(400, "参数错误");
        JsonObject u = st.users.get(st.thirdAccounts.get(r.get("type") + ":" + r.get("id")));
        // A pair that login never bound gets 503, so the app can fall back to a mobile login that
        // carries type and id.
        if (u == null) throw new Fail(503, "该账号未绑定手机号");
        u.addProperty("token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        info = "登录成功";
        return loginInfo(u);
    }

    private JsonObject loginInfo(JsonObject u) {
        // Area names are looked up from the stored ids and sent next to the ids themselves.
        return obj("uid", uid(u), "token", s(u, "token"), "mobile", s(u, "mobile"), "real_name", s(u, "real_name"), "path", s(u, "path"),
                "province", area(s(u, "provinceid")), "provinceid", s(u, "provinceid"), "city", area(s(u, "cityid")), "cityid", s(u, "cityid"));
    }

    private JsonObject updateMobile(Req r) {
        JsonObject me = need(r);
        String mobile = r.get("mobile"), old = r.get("old_mobile");
        // The checks come in this order: old number, new number's format, new number not taken,
        // and only then the code. A rejected new number therefore does not use up the code sent to
        // the old one.
        if (old == null || !old.equals(s(me, "mobile"))) throw new Fail(400, "原手机号不正确");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail(400, "请输入正确的新手机号");
        for (JsonObject x : st.users.values()) if (mobile.equals(s(x, "mobile")) && x != me) throw new Fail(400, "该手机号已被使用");
        useCode(old, r.get("code"));
        me.addProperty("mobile", mobile);
        info = "修改成功";
        return new JsonObject();
    }

    /** The logged-in user, or null when uid/token are missing or don't match. */
    private JsonObject me(Req r) {
        // A missing uid becomes "", which finds no user; the token must equal the latest one
        // issued by login or landing.
        JsonObject u = st.users.get(r.get("uid", ""));
        String token = r.get("token");
        return u == null || token == null || !token.equals(s(u, "token")) ? null : u;
    }

    private JsonObject need(Req r) {
        JsonObject u = me(r);
        if (u == null) throw new Fail(502, "请先登录");
        return u;
    }

    // ---------------------------------------------------------------- user centre

    private JsonObject my(Req r) {
        JsonObject me = need(r);
        String uid = uid(me);
        int registration = 0, supply = 0, recruit = 0;
        // The three badges are 0 or 1. registration lights up for any sign-up of mine that passed
        // (state "2") and that activity has not marked seen yet.
        for (JsonObject x : st.signups) if (uid.equals(s(x, "uid")) && "2".equals(s(x, "state")) && !is(x, "seen")) registration = 1;
        // supply lights up when any of my ichw posts has a comment that unread counts, meaning one
        // by someone else that postDetails has not yet marked read.
        for (JsonObject p : st.posts.get("ichw")) if (uid.equals(s(p, "uid")) && unread(p) > 0) supply = 1;
        for (JsonObject a : st.applications) {
            JsonObject job = byId(st.posts.get("pel"), s(a, "pid"));
            if (job != null && uid.equals(s(job, "uid")) && "1".equals(s(a, "type")) && !is(a, "seen")) recruit = 1;
        }
        return obj("type", s(me, "type"), "path", s(me, "path"), "integral", s(me, "integral"), "mobile", s(me, "mobile"),
                "real_name", s(me, "real_name"), "registration", registration, "supply", supply, "recruit", recruit,
                "ifsign", today().equals(st.signins.get(uid)) ? 1 : 0, "signurl", s(st.config, "signurl"), "integralurl", s(st.config, "integralurl"));
    }

    private JsonObject sign(Req r) {
        JsonObject me = need(r);
        // Sign-ins are keyed by today()'s yyyy-MM-dd string in the server's default time zone, so
        // one sign-in per calendar day.
        if (today().equals(st.signins.get(uid(me)))) throw new Fail(400, "今天已经签到过了");
        int add = st.config.get("signIntegral").getAsInt();
        st.signins.put(uid(me), today());
        // The stored integral must be a number; getAsInt would fail on anything else.
        me.addProperty("integral", me.get("integral").getAsInt() + add);
        info = "签到成功,积分+" + add;
        return new JsonObject();
    }

    private JsonObject modify(Req r) {
        JsonObject me = need(r);
        return obj("path", s(me, "path"), "real_name", s(me, "real_name"), "sex", s(me, "sex"), "province", area(s(me, "provinceid")),
                "city", area(s(me, "cityid")), "provinceid", s(me, "provinceid"), "cityid", s(me, "cityid"), "birthday", date(s(me, "birthday")));
    }

    private JsonObject submitModify(Req r) {
        // set skips null, so fields that are absent or blank keep their old values. The form's
        // province and city are stored as provinceid and cityid.
        JsonObject me = need(r);
        set(me, "real_name", r.get("real_name"));
        set(me, "sex", r.get("sex"));
        set(me, "provinceid", r.get("province"));
        set(me, "cityid", r.get("city"));
        set(me, "birthday", seconds(r.get("birthday")));
        // A path file part replaces the avatar with the URL that save returns.
        if (r.files.containsKey("path")) me.addProperty("path", save(r.files.get("path")));
        info = "提交成功";
        return new JsonObject();
    }

    private JsonObject company(Req r) {
        JsonObject c = st.companies.get(uid(need(r)));
        if (c == null) throw new Fail(400, "暂无公司信息");
        return obj("company_name", s(c, "company_name"), "province", area(s(c, "provinceid")), "city", area(s(c, "cityid")),
                "provinceid", s(c, "provinceid"), "cityid", s(c, "cityid"), "areaid", s(c, "areaid"),
                "register_time", s(c, "register_time").isEmpty() ? "0" : s(c, "register_time"),
                "introduction", s(c, "introduction"), "address", s(c, "address"), "path", s(c, "path"));
    }

    private JsonObject companySubmit(Req r) {
        JsonObject me = need(r);
        JsonObject c = st.companies.get(uid(me));
        if (c == null) {
            // The company name is required only when the record is first created; later saves may
            // leave it out and keep the old one.
            if (r.get("company_name") == null) throw new Fail(400, "请输入公司名称");
            c = obj("uid", uid(me));
            st.companies.put(uid(me), c);
        }
        set(c, "company_name", r.get("company_name"));
        set(c, "provinceid", r.get("province"));
        set(c, "cityid", r.get("city"));
        set(c, "areaid", r.get("area"));
        set(c, "register_time", seconds(r.get("register_time")));
        set(c, "introduction", r.get("introduction"));
        set(c, "address", r.get("address"));
        if (r.files.containsKey("path")) c.addProperty("path", save(r.files.get("path")));
        info = "保存成功";
        return new JsonObject();
    }

    /** My event sign-ups as news rows; type "1" = still applying, "2" = passed, none = all. */
    private JsonObject activity(Req r) {
        String uid = uid(need(r)), type = r.get("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : newest(st.signups)) {
            JsonObject n = byId(st.news, s(x, "nid"));
            if (!uid.equals(s(x, "uid")) || n == null || (type != null && !type.equals(s(x, "state")))) continue;
            // Viewing marks the sign-up seen, which clears my() registration badge. This happens
            // for every row listed, including those still in state "1". Sign-ups whose article no
            // longer exists are skipped.
            x.addProperty("seen", true);
            rows.add(newsRow(n));
        }
        return page(r, rows);
    }

    private JsonObject follow(Req r) {
        List<String> ids = new ArrayList<>(st.follows.get(uid(need(r))));
        // Reverses the set's order. For the LinkedHashSet created at login that is insertion
        // order, so the most recent follow comes first.
        Collections.reverse(ids);
        List<JsonObject> rows = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = st.users.get(id);
            // num is the followed user's follower count; follow is always "1" because every row
            // comes from my own follow set.
            rows.add(obj("uid", id, "real_name", s(u, "real_name"), "path", s(u, "path"), "num", String.valueOf(fans(id)),
                    "type", s(u, "type"), "follow", "1"));
        }
        return page(r, rows);
    }

    private JsonObject followDetails(Req r) {
        JsonObject u = st.users.get(r.get("wid", ""));
        if (u == null) throw new Fail(400, "用户不存在");
        JsonObject me = me(r);
        // main counts whom this user follows and cover counts who follows them. Login is optional
        // here, and without it follow is "0".
        return obj("uid", uid(u), "real_name", s(u, "real_name"), "type", s(u, "type"), "path", s(u, "path"),
                "main", String.valueOf(st.follows.get(uid(u)).size()), "cover", String.valueOf(fans(uid(u))),
                "follow", me != null && st.follows.get(uid(me)).contains(uid(u)) ? "1" : "0");
    }

    private JsonObject concern(Req r) {
        JsonObject me = need(r);
        String id = r.get("coveruid", "");
        if (!st.users.containsKey(id)) throw new Fail(400, "用户不存在");
        if (id.equals(uid(me))) throw new Fail(400, "不能关注自己");
        Set<String> mine = st.follows.get(uid(me));
        // A toggle: remove returns true when the id was there, which makes now false (unfollowed);
        // otherwise the id is added back in and now is true.
        boolean now = !mine.remove(id);
        if (now) mine.add(id);
        info = now ? "关注成功" : "已取消关注";
        return obj("follow", now ? "1" : "0");
    }

    private int fans(String uid) {
        int n = 0;
        // Counts across every user's set, so the cost grows with the number of users.
        for (Set<String> f : st.follows.values()) if (f.contains(uid)) n++;
        return n;
    }

    private JsonObject myEvaluate(Req r) {
        String uid = uid(need(r));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newest(st.comments)) {
            if (!uid.equals(s(c, "uid"))) continue;
            JsonObject row = commentRow(c);
            JsonObject item = commented(s(c, "type"), s(c, "nid"));
            // The commented item's name, or "" when the item is gone.
            row.addProperty("name", item == null ? "" : s(item, "name"));
            rows.add(row);
        }
        return list(rows);
    }

    private JsonObject del(Req r) {
        String kind = DEL_KIND.get(r.get("type", ""));
        if (kind == null) throw new Fail(400, "类型错误");
        // own checks login, existence and ownership in that order, so only the caller's own post
        // is removed.
        JsonObject p = own(st.posts.get(kind), r);
        st.posts.get(kind).remove(p);
        info = "删除成功";
        return new JsonObject();
    }

    // ---------------------------------------------------------------- home news

    private JsonObject indexColumn(Req r) {
        JsonObject me = me(r);
        List<String> ids = me == null ? null : st.userChannels.get(uid(me));
        List<JsonObject> rows = new ArrayList<>();
        // Guests and users who never saved a list get the channels marked def "1". Once a list is
        // saved, even an empty one, only its ids are shown, in their saved order.
        if (ids == null) {
            for (JsonObject c : st.channels) if ("1".equals(s(c, "def"))) rows.add(pick(c, "id", "name", "type", "url", "cannot_delete"));
        } else {
            // A saved id whose channel has since gone gives a row of empty strings, because s
            // reads a null object as "".
            for (String id : ids) rows.add(pick(byId(st.channels, id), "id", "name", "type", "url", "cannot_delete"));
        }
        return list(rows);
    }

    private JsonObject userChannel(Req r) {
        JsonObject me = need(r);
        List<String> ids = new ArrayList<>();
        try {
            // cate must be a JSON array of objects with an id. Unknown ids and repeats are dropped
            // silently. Anything else, such as a non-array or an element that is not an object,
            // becomes a 400.
            for (JsonElement e : new JsonParser().parse(r.get("cate", "[]")).getAsJsonArray()) {
                String id = s(e.getAsJsonObject(), "id");
                if (byId(st.channels, id) != null && !ids.contains(id)) ids.add(id);
            }
        } catch (RuntimeException e) {
            throw new Fail(400, "频道数据格式错误");
        }
        // The new list replaces the old one entirely.
        st.userChannels.put(uid(me), ids);
        info = "保存成功";
        return new JsonObject();
    }

    private JsonObject news(Req r) {
        final String cid = r.get("cid"), like = r.get("like"), author = r.get("isobtain");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : newest(st.news)) {
            // All three filters are optional: cid must match exactly, like is a substring of the
            // title, and isobtain names the author's uid.
            if ((cid == null || cid.equals(s(n, "cid"))) && (like == null || s(n, "name").contains(like))
                    && (author == null || author.equals(s(n, "uid")))) rows.add(newsRow(n));
        }
        return page(r, rows);
    }

    private JsonObject newsRow(JsonObject n) {
        JsonObject o = pick(n, "id", "name", "hits", "ctime", "advertising", "url", "types", "isvideo", "isimg", "right", "issatin");
        // Picture arrays are copied and come out as empty arrays when the article has none, so the
        // row always carries both keys.
        o.add("path", n.has("path") ? n.get("path").deepCopy() : new JsonArray());
        o.add("images", n.has("images") ? n.get("images").deepCopy() : new JsonArray());
        return o;
    }

    private JsonObject newsDetails(Req r) {
        JsonObject n = byId(st.news, r.get("id"));
        // Items of type train are not served as articles here.
        if (n == null || "train".equals(s(n, "types"))) throw new Fail(400, "资讯不存在");
        JsonObject author = st.users.get(s(n, "uid")), me = me(r);
        boolean followed = me != null && author != null && st.follows.get(uid(me)).contains(uid(author));
        // A missing author gives empty name fields and uid "0".
        return obj("id", s(n, "id"), "type", s(author, "type"), "issatin", flag(n, "issatin"), "uid", author == null ? "0" : uid(author),
                "name", s(n, "name"), "real_name", s(author, "real_name"), "is_follow", followed ? "1" : "0", "upath", s(author, "path"),
                "ctime", time(s(n, "ctime")), "isregister", flag(n, "isregister"), "gpath", s(n, "gpath"), "links", s(n, "links"),
                "isvideo", flag(n, "isvideo"), "urls", s(n, "urls"), "sharedata", share(s(n, "name"), s(n, "content"), "news", s(n, "id"), first(n)));
    }

    private JsonObject statistics(Req r) {
        String type = r.get("type", ""), id = r.get("id", "");
        // Every type:id pair is counted, whatever its type or id.
        st.statistics.merge(type + ":" + id, 1, Integer::sum);
        JsonObject n = byId(st.news, id);
        // Only types "2" and "4" also raise the article's hits, which is kept as a string: "41"
        // becomes "42", and a non-numeric value counts as 0 and becomes "1".
        if (n != null && (type.equals("2") || type.equals("4"))) n.addProperty("hits", String.valueOf(num(s(n, "hits")) + 1));
        return new JsonObject();
    }

    private JsonObject evaluateList(Req r) {
        String type = r.get("type"), nid = r.get("nid");
        if (type == null || nid == null) throw new Fail(400, "参数错误");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newest(st.comments)) if (type.equals(s(c, "type")) && nid.equals(s(c, "nid"))) rows.add(commentRow(c));
        return page(r, rows);
    }

    private JsonObject commentRow(JsonObject c) {
        JsonObject u = st.users.get(s(c, "uid"));
        return obj("id", s(c, "id"), "path", s(u, "path"), "real_name", s(u, "real_name"), "ctime", time(s(c, "ctime")),
                "content", s(c, "content"), "type", s(u, "type"));
    }

    /** The item a comment is on: 1 news, 2 hardware / chairs post, 3 video. */
    private JsonObject commented(String type, String nid) {
        // An unknown type gives byId a null list, which returns null, so such comments are treated
        // as on nothing.
        return byId("1".equals(type) ? st.news : "2".equals(type) ? st.posts.get("ichw") : "3".equals(type) ? st.videos : null, nid);
    }

    private JsonObject evaluate(Req r) {
        JsonObject me = need(r);
        String type = r.get("type"), nid = r.get("nid"), text = r.get("text");
        if (commented(type, nid) == null) throw new Fail(400, "评论的内容不存在");
        if (text == null) throw new Fail(400, "请输入评论内容");
        // New comments start unread, so unread() counts a comment on an ichw post for its owner
        // until postDetails marks it read.
        st.comments.add(obj("id", st.nextId(), "type", type, "nid", nid, "uid", uid(me), "content", text, "ctime", now(), "read", false));
        info = "评论成功";
        return new JsonObject();
    }

    private JsonObject registration(Req r) {
        JsonObject me = need(r);
        JsonObject n = byId(st.news, r.get("nid"));
        // Only articles with isregister "1" accept sign-ups; each user can sign up once per
        // article, and a sign-up starts in state "1".
        if (n == null || !"1".equals(s(n, "isregister"))) throw new Fail(400, "该活动不可报名");
        if (r.get("name") == null) throw new Fail(400, "请输入真实姓名");
        if (r.get("mobile") == null) throw new Fail(400, "请输入手机号码");
        for (JsonObject x : st.signups) if (uid(me).equals(s(x, "uid")) && s(n, "id").equals(s(x, "nid"))) throw new Fail(400, "您已报名该活动");
        st.signups.add(obj("id", st.nextId(), "nid", s(n, "id"), "uid", uid(me), "name", r.get("name"), "mobile", r.get("mobile"),
                "state", "1", "ctime", now(), "seen", false));
        info = "报名成功";
        return new JsonObject();
    }

    // ---------------------------------------------------------------- video training

    private JsonObject videoIndex(Req r) {
        JsonObject me = me(r);
        String cid = r.get("cid"), like = r.get("like"), type = r.get("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : newest(st.videos)) {
            if ((cid != null && !cid.equals(s(v, "cid"))) || (like != null && !s(v, "name").contains(like))
                    || (type != null && !"1".equals(type) && !type.equals(s(v, "type")))) continue;
            rows.add(obj("id", s(v, "id"), "path", s(v, "path"), "hits", s(v, "hits"), "name", s(v, "name"),
                    "ifintegral", watchable(v, me) ? 1 : 0, "integral", s(v, "integral")));
        }
        return page(r, rows);
    }

    private boolean watchable(JsonObject v, JsonObject me) {
        // A video is free when its integral parses to 0, which includes an empty or non-numeric
        // value.
        return num(s(v, "integral")) == 0 || (me != null && st.unlockedVideos.containsKey(uid(me)) && st.unlockedVideos.get(uid(me)).contains(s(v, "id")));
    }

    private JsonObject goVideo(Req r) {
        JsonObject me = need(r);
        JsonObject v = byId(st.videos, r.get("id"));
        if (v == null) throw new Fail(400, "视频不存在");
        // Watching something already free or unlocked costs nothing.
        if (watchable(v, me)) {
            info = "已可观看";
            return new JsonObject();
        }
        // For example, with 50 points and a price of 30, the user keeps 20 and the video is
        // unlocked for good; with 20 points the request fails and the message shows the current
        // balance.
        int price = (int) num(s(v, "integral")), have = me.get("integral").getAsInt();
        if (have < price) throw new Fail(400, "积分不足,当前积分" + have);
        me.addProperty("integral", have - price);
        st.unlockedVideos.computeIfAbsent(uid(me), k -> new LinkedHashSet<String>()).add(s(v, "id"));
        info = "已扣除" + price + "积分";
        return new JsonObject();
    }

    private JsonObject videoDetails(Req r) {
        JsonObject v = byId(st.videos, r.get("id"));
        if (v == null) throw new Fail(400, "视频不存在");
        int comments = 0;
        // Counts only type "3" comments, the type that commented() maps to videos.
        for (JsonObject c : st.comments) if ("3".equals(s(c, "type")) && s(v, "id").equals(s(c, "nid"))) comments++;
        JsonObject author = st.users.get(s(v, "uid"));
        return obj("id", s(v, "id"), "url", s(v, "url"), "type", s(author, "type"), "num", String.valueOf(comments), "name", s(v, "name"),
                "real_name", s(author, "real_name"), "upath", s(author, "path"), "ctime", time(s(v, "ctime")), "descr", s(v, "descr"), "guest", s(v, "guest"),
                "sharedata", share(s(v, "name"), s(v, "descr"), "video", s(v, "id"), s(v, "path")));
    }

    private JsonObject playNum(Req r) {
        JsonObject v = byId(st.videos, r.get("id"));
        if (v == null) throw new Fail(400, "视频不存在");
        // Adds the sent count but never less than 1: num "5" adds 5, while "0", "-3" or text that
        // is not a number each add 1.
        v.addProperty("hits", String.valueOf(num(s(v, "hits")) + Math.max(1L, num(r.get("num", "1")))));
        return new JsonObject();
    }

    // ---------------------------------------------------------------- market posts (ichw, tra, reno, join, tech, pel)

    private JsonObject postIndex(String kind, Req r) {
        // isobtain "1" narrows the list to the caller's own posts and so requires a login;
        // otherwise anyone may list.
        JsonObject me = "1".equals(r.get("isobtain")) ? need(r) : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : newest(st.posts.get(kind))) if ((me == null || uid(me).equals(s(p, "uid"))) && matches(kind, p, r)) rows.add(row(kind, p));
        return page(r, rows);
    }

    private boolean matches(String kind, JsonObject p, Req r) {
        String like = r.get("like");
        if (like != null && !s(p, "name").contains(like)) return false;
        switch (kind) {
            case "ichw":
                // For ichw the degree filter is checked against the post's news field.
                if (!eq(r, "type", p, "type") || !eq(r, "cid", p, "cid") || !eq(r, "degree", p, "news")) return false;
                String range = r.get("price");
                if (range == null) return true;
                // The price filter is the id of a range in the cate list of the post's own group
                // (ichw1 or ichw2). An unknown range id matches nothing.
                JsonObject c = cate("ichw" + s(p, "type"), "cate", range);
                double price;
                try {
                    price = Double.parseDouble(s(p, "price"));
                } catch (NumberFormatException e) {
                    // A post whose price is not a number never matches a price filter.
                    return false;
                }
                // Ranges are half-open, with max optional. For min 1000 and max 5000, 1000 matches
                // and 5000 does not.
                return c != null && price >= c.get("min").getAsDouble() && (!c.has("max") || price < c.get("max").getAsDouble());
            case "tra": return eq(r, "cityid", p, "cityid") && eq(r, "cid", p, "cid") && eq(r, "degree", p, "bus");
            case "join": return eq(r, "cityid", p, "cityid") && eq(r, "cid", p, "cid") && eq(r, "price", p, "price");
            case "pel": return eq(r, "cityid", p, "cityid") && eq(r, "positionid", p, "positionid") && eq(r, "salary", p, "salary");
            // reno and tech filter only on cid.
            default: return eq(r, "cid", p, "cid");
        }
    }

    /** A post as its list row (display names in place of ids, as the lists show them). */
    private JsonObject row(String kind, JsonObject p) {
        switch (kind) {
            // unread is "1" while others' comments on the post are unread.
            case "ichw": return obj("id", s(p, "id"), "path", first(p), "name", s(p, "name"), "price", s(p, "price"), "stock", s(p, "stock"),
                    "unread", unread(p) > 0 ? "1" : "0");
            case "tra": return obj("id", s(p, "id"), "path", first(p), "name", s(p, "name"), "cid", nm(kind, p, "cid"), "level", nm(kind, p, "level"),
                    "cost", s(p, "cost"), "ctime", time(s(p, "ctime")));
            case "reno": return obj("id", s(p, "id"), "path", first(p), "name", s(p, "name"));
            case "join": return obj("id", s(p, "id"), "path", first(p), "name", s(p, "name"), "num", s(p, "num"),
                    "provinceid", area(s(p, "provinceid")), "cityid", area(s(p, "cityid")), "price", nm(kind, p, "price"));
            case "tech": return obj("id", s(p, "id"), "name", s(p, "name"), "provinceid", area(s(p, "provinceid")), "cityid", area(s(p, "cityid")),
                    "nature", nm(kind, p, "nature"), "price", s(p, "price"), "ctime", s(p, "ctime"));
            default:
                JsonObject c = st.companies.get(s(p, "uid"));
                JsonObject u = st.users.get(s(p, "uid"));
                // A job shows its company's picture and name when the company record exists. It
                // falls back to the poster's avatar when that record has no picture, and to the
                // poster's name when there is no record at all.
                return obj("id", s(p, "id"), "path", c != null && !s(c, "path").isEmpty() ? s(c, "path") : s(u, "path"), "name", s(p, "name"),
                        "salary", nm(kind, p, "salary"), "company_name", c != null ? s(c, "company_name") : s(u, "real_name"),
                        "provinceid", area(s(p, "provinceid")), "cityid", area(s(p, "cityid")), "experienceid", nm(kind, p, "experienceid"),
                        "edu", nm(kind, p, "edu"), "ctime", time(s(p, "ctime")));
        }
    }

    private JsonObject postDetails(String kind, Req r) {
        JsonObject p = byId(st.posts.get(kind), r.get("id"));
        if (p == null) throw new Fail(400, "信息不存在或已删除");
        JsonObject u = st.users.get(s(p, "uid")), c = st.companies.get(s(p, "uid")), me = me(r);
        JsonArray pics = new JsonArray();
        // The picture URLs come back as objects of the form {"primary": url}.
        for (JsonElement e : p.getAsJsonArray("path")) pics.add(obj("primary", e.getAsString()));
        JsonObject share = share(s(p, "name"), s(p, "descr"), kind, s(p, "id"), first(p));
        String ctime = time(s(p, "ctime"));
        switch (kind) {
            case "ichw":
                // When the owner opens an ichw post, all its comments are marked read, which
                // clears the unread count for that post.
                if (me != null && uid(me).equals(s(p, "uid")))
                    for (JsonObject x : st.comments) if ("2".equals(s(x, "type")) && s(p, "id").equals(s(x, "nid"))) x.addProperty("read", true);
                return obj("id", s(p, "id"), "type", s(u, "type"), "name", s(p, "name"), "ctime", ctime, "upath", s(u, "path"),
                        "real_name", s(u, "real_name"), "price", s(p, "price"), "stock", s(p, "stock"), "descr", s(p, "descr"),
                        "cid", nm(kind, p, "cid"), "news", nm(kind, p, "news"), "quiytime", num(s(p, "quiytime")) > 0 ? "有" : "无",
                        "quiytime_time", date(s(p, "quiytime")), "invoice", nm(kind, p, "invoice"), "mobile", s(u, "mobile"), "path", pics, "sharedata", share);
            case "tra":
                return obj("id", s(p, "id"), "name", s(p, "name"), "ctime", ctime, "scale", s(p, "scale"), "price", s(p, "price"), "cost", s(p, "cost"),
                        "cid", nm(kind, p, "cid"), "bus", nm(kind, p, "bus"), "level", nm(kind, p, "level"), "florg", s(p, "florg"), "adr", s(p, "adr"),
                        "provinceid", area(s(p, "provinceid")), "cityid", area(s(p, "cityid")), "real_name", s(u, "real_name"),
                        "mobile", s(u, "mobile"), "descr", s(p, "descr"), "path", pics, "sharedata", share);
            case "reno":
                return obj("id", s(p, "id"), "type", s(u, "type"), "name", s(p, "name"), "measure", s(p, "measure"), "cid", nm(kind, p, "cid"),
                        "cpath", s(u, "path"), "real_name", s(u, "real_name"), "price", s(p, "price"), "descr", s(p, "descr"),
                        "mobile", s(u, "mobile"), "ctime", ctime, "path", pics, "sharedata", share);
            case "join":
                return obj("id", s(p, "id"), "name", s(p, "name"), "price", nm(kind, p, "price"), "cid", nm(kind, p, "cid"), "ctime", ctime,
                        "num", s(p, "num"), "provinceid", area(s(p, "provinceid")), "cityid", area(s(p, "cityid")), "cpath", s(c, "path"),
                        "company_name", s(c, "company_name"), "address", s(c, "address"), "descr", s(p, "descr"), "username", s(u, "real_name"),
                        "mobile", s(u, "mobile"), "userphone", s(u, "mobile"), "path", pics, "sharedata", share);
            case "tech":
                return obj("id", s(p, "id"), "name", s(p, "name"), "ctime", ctime, "provinceid", area(s(p, "provinceid")), "cityid", area(s(p, "cityid")),
                        "cid", nm(kind, p, "cid"), "nature", nm(kind, p, "nature"), "price", s(p, "price"), "real_name", s(u, "real_name"),
                        "mobile", s(u, "mobile"), "descr", s(p, "descr"), "sharedata", share);
            default:
                boolean applied = false;
                // delivery is "1" when the logged-in caller has a type "1" application to this
                // job.
                for (JsonObject a : st.applications)
                    if (me != null && "1".equals(s(a, "type")) && s(p, "id").equals(s(a, "pid")) && uid(me).equals(s(a, "uid"))) applied = true;
                return obj("id", s(p, "id"), "name", s(p, "name"), "salary", nm(kind, p, "salary"), "provinceid", area(s(p, "provinceid")),
                        "cityid", area(s(p, "cityid")), "experienceid", nm(kind, p, "experienceid"), "edu", nm(kind, p, "edu"),
                        "worknat", "2".equals(s(p, "worknat")) ? "兼职" : "全职", "companyinfo", s(p, "companyinfo"), "descr", s(p, "descr"),
                        "nums", s(p, "nums"), "cpath", c != null ? s(c, "path") : s(u, "path"), "company_name", c != null ? s(c, "company_name") : s(u, "real_name"),
                        "address", s(p, "address"), "content", s(p, "content"), "uid", s(p, "uid"), "delivery", applied ? "1" : "0",
                        "ctime", ctime, "sharedata", share);
        }
    }

    /** Add (no id) or update (id of my post); file parts path / path[i] are new pictures, text parts with URLs kept ones. */
    private JsonObject postAdd(String kind, Req r) {
        JsonObject me = need(r);
        // No id means create; with an id, own() requires the post to exist and to belong to the
        // caller.
        boolean create = r.get("id") == null;
        JsonObject p;
        if (create) {
            if (r.get("name") == null) throw new Fail(400, "请填写标题");
            p = obj("id", st.nextId(), "uid", uid(me), "ctime", now(), "path", new JsonArray());
            // A new post starts with every field of its kind set to "", so later reads never see a
            // missing key.
            for (String f : FIELDS.get(kind)) p.addProperty(f, "");
        } else {
            p = own(st.posts.get(kind), r);
        }
        // set skips fields that are absent or blank, so an update keeps whatever was not sent.
        // quiytime and regtime pass through seconds, which can fail with 400 before anything is
        // saved.
        for (String f : FIELDS.get(kind)) set(p, f, f.equals("quiytime") || f.equals("regtime") ? seconds(r.get(f)) : r.get(f));
        // The ichw type is worked out again on every save: "2" when cid is in ichw2's cate1 list,
        // else "1".
        if (kind.equals("ichw")) p.addProperty("type", cate("ichw2", "cate1", s(p, "cid")) != null ? "2" : "1");
        JsonArray kept = new JsonArray(), added = new JsonArray();
        // Names are sorted as strings, so path10 comes before path2. Text parts starting with http
        // are pictures to keep.
        for (Map.Entry<String, String> e : new java.util.TreeMap<>(r.p).entrySet())
            if (e.getKey().startsWith("path") && e.getValue().startsWith("http")) kept.add(e.getValue());
        // Non-empty file parts whose names start with path are stored through save and added after
        // the kept ones.
        for (Map.Entry<String, Upload> e : new java.util.TreeMap<>(r.files).entrySet())
            if (e.getKey().startsWith("path") && e.getValue().bytes.length > 0) added.add(save(e.getValue()));
        // On an update that sends no kept URLs, the stored list stays and new uploads are
        // appended. On create, or when any URL is sent, the list becomes the kept URLs followed by
        // the new ones.
        JsonArray pics = kept.size() > 0 || create ? kept : p.getAsJsonArray("path");
        pics.addAll(added);
        p.add("path", pics);
        // A new post joins its list only here, after every check and upload has succeeded.
        if (create) st.posts.get(kind).add(p);
        info = create ? "发布成功" : "修改成功";
        return obj("id", s(p, "id"));
    }

    /** My post as its edit form reads it back (category ids, not names). */
    private JsonObject postEdit(String kind, Req r) {
        JsonObject p = own(st.posts.get(kind), r);
        // Category fields keep their raw ids here, unlike row and postDetails, which show names.
        JsonObject o = pick(p, FIELDS.get(kind));
        o.addProperty("id", s(p, "id"));
        o.add("path", p.get("path").deepCopy());
        if (o.has("provinceid")) {
            o.addProperty("province", area(s(p, "provinceid")));
            o.addProperty("city", area(s(p, "cityid")));
        }
        // Empty dates are sent as "0".
        if (kind.equals("ichw")) o.addProperty("quiytime", s(p, "quiytime").isEmpty() ? "0" : s(p, "quiytime"));
        if (kind.equals("join")) o.addProperty("regtime", s(p, "regtime").isEmpty() ? "0" : s(p, "regtime"));
        // worknatname is "2" only for worknat "2" and "1" for anything else.
        if (kind.equals("pel")) o.addProperty("worknatname", "2".equals(s(p, "worknat")) ? "2" : "1");
        return o;
    }

    private int unread(JsonObject hardware) {
        int n = 0;
        for (JsonObject c : st.comments)
            if ("2".equals(s(c, "type")) && s(hardware, "id").equals(s(c, "nid")) && !is(c, "read") && !s(c, "uid").equals(s(hardware, "uid"))) n++;
        return n;
    }

    private JsonObject supply(Req r) {
        // wid is the user whose posts are listed across all six kinds; without wid nothing matches
        // unless a post has an empty uid.
        String wid = r.get("wid", "");
        List<JsonObject> all = new ArrayList<>();
        for (String kind : KINDS) for (JsonObject p : st.posts.get(kind)) if (wid.equals(s(p, "uid"))) all.add(p);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : newest(all)) {
            String kind = kindOf(p);
            JsonObject row = row(kind, p);
            // type tells the app which kind each mixed row belongs to, using the codes in
            // SUPPLY_TYPE.
            row.addProperty("type", SUPPLY_TYPE.get(kind));
            rows.add(row);
        }
        return page(r, rows);
    }

    private String kindOf(JsonObject p) {
        // contains compares with JsonObject.equals, which in Gson compares content.
        for (String kind : KINDS) if (st.posts.get(kind).contains(p)) return kind;
        return null;
    }

    // ---------------------------------------------------------------- recruitment and résumé

    private JsonObject apply(Req r) {
        JsonObject me = need(r);
        // Type "2" is an invitation from a job's owner. id may be an application id, in which case
        // the job and the candidate come from that application. Otherwise id is a job id and wid
        // names the candidate.
        if ("2".equals(r.get("type"))) {
            JsonObject a = byId(st.applications, r.get("id"));
            JsonObject job = byId(st.posts.get("pel"), a != null ? s(a, "pid") : r.get("id"));
            if (job == null || !uid(me).equals(s(job, "uid"))) throw new Fail(400, "只能邀请投递您职位的求职者");
            JsonObject cv = st.resumes.get(r.get("wid", a != null ? s(a, "uid") : ""));
            // A résumé with an empty id exists only because a photo was uploaded through cv(). It
            // does not count until resumeBasic gives it an id.
            if (cv == null || s(cv, "id").isEmpty()) throw new Fail(400, "求职者简历不存在");
            for (JsonObject x : st.applications)
                if ("2".equals(s(x, "type")) && s(job, "id").equals(s(x, "pid")) && s(cv, "uid").equals(s(x, "uid"))) throw new Fail(400, "已邀请过该求职者");
            st.applications.add(obj("id", st.nextId(), "type", "2", "pid", s(job, "id"), "uid", s(cv, "uid"), "rid", s(cv, "id"),
                    "by", uid(me), "ctime", now(), "seen", false));
            info = "邀请成功";
            return new JsonObject();
        }
        JsonObject job = byId(st.posts.get("pel"), r.get("id"));
        if (job == null) throw new Fail(400, "职位不存在");
        if (uid(me).equals(s(job, "uid"))) throw new Fail(400, "不能投递自己发布的职位");
        JsonObject cv = st.resumes.get(uid(me));
        // Applying needs a saved résumé; 503 lets the app send the user to fill one in.
        if (cv == null || s(cv, "id").isEmpty()) throw new Fail(503, "请先完善简历");
        for (JsonObject x : st.applications)
            if ("1".equals(s(x, "type")) && s(job, "id").equals(s(x, "pid")) && uid(me).equals(s(x, "uid"))) throw new Fail(400, "您已投递过该职位");
        st.applications.add(obj("id", st.nextId(), "type", "1", "pid", s(job, "id"), "uid", uid(me), "rid", s(cv, "id"),
                "by", uid(me), "ctime", now(), "seen", false));
        info = "投递成功";
        return new JsonObject();
    }

    private JsonObject myApplications(Req r) {
        String uid = uid(need(r));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : newest(st.applications)) {
            JsonObject job = byId(st.posts.get("pel"), s(a, "pid"));
            // Only my own applications (type "1") are listed, and only while the job still exists.
            if ("1".equals(s(a, "type")) && uid.equals(s(a, "uid")) && job != null) rows.add(row("pel", job));
        }
        return list(rows);
    }

    private JsonObject recruitList(Req r) {
        String uid = uid(need(r));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : newest(st.posts.get("pel"))) {
            if (!uid.equals(s(p, "uid"))) continue;
            int got = 0, invited = 0;
            for (JsonObject a : st.applications) {
                if (!s(p, "id").equals(s(a, "pid"))) continue;
                if ("1".equals(s(a, "type"))) got++;
                else invited++;
            }
            JsonObject row = row("pel", p);
            // resume counts applications and resume1 counts invitations, or any other type, for
            // this job.
            row.addProperty("resume", got);
            row.addProperty("resume1", invited);
            rows.add(row);
        }
        return page(r, rows);
    }

    private JsonObject received(Req r) {
        JsonObject me = need(r);
        JsonObject job = byId(st.posts.get("pel"), r.get("id"));
        if (job == null || !uid(me).equals(s(job, "uid"))) throw new Fail(400, "职位不存在");
        // type defaults to "1", received applications; "2" lists invitations sent.
        String type = r.get("type", "1");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : newest(st.applications)) {
            if (!s(job, "id").equals(s(a, "pid")) || !type.equals(s(a, "type"))) continue;
            // Listing marks each shown application seen, which for type "1" clears my() recruit
            // badge.
            a.addProperty("seen", true);
            JsonObject row = cvRow(st.resumes.get(s(a, "uid")));
            // The row's id is replaced by the application id, and rid carries the résumé id.
            row.addProperty("id", s(a, "id"));
            row.addProperty("rid", s(a, "rid"));
            rows.add(row);
        }
        return list(rows);
    }

    private JsonObject cvRow(JsonObject cv) {
        return obj("id", s(cv, "id"), "path", cvPath(cv), "name", s(cv, "name"), "edu", nm("pel", cv, "edu"),
                "sex", sex(s(cv, "sex")), "worklift", s(cv, "worklift"), "birthday", date(s(cv, "birthday")));
    }

    private String cvPath(JsonObject cv) {
        // The résumé's own photo, or else the owner's avatar.
        return !s(cv, "path").isEmpty() ? s(cv, "path") : s(st.users.get(s(cv, "uid")), "path");
    }

    private JsonObject resumeIndex(Req r) {
        JsonObject me = "1".equals(r.get("isobtain")) ? need(r) : null;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cv : newest(new ArrayList<>(st.resumes.values()))) {
            JsonObject ex = st.expects.get(s(cv, "uid"));
            String like = r.get("like");
            // Only résumés with an id are listed. salary is matched against the expectation's
            // priceid and positionid against its positionid. With no expectation stored, s gives
            // "", so either filter, once sent, excludes that résumé.
            if (s(cv, "id").isEmpty() || (me != null && !uid(me).equals(s(cv, "uid"))) || (like != null && !s(cv, "name").contains(like))
                    || !eq(r, "provinceid", cv, "provinceid") || !eq(r, "cityid", cv, "cityid")
                    || !eq(r, "positionid", ex, "positionid") || !eq(r, "salary", ex, "priceid")) continue;
            rows.add(cvRow(cv));
        }
        return page(r, rows);
    }

    private JsonObject myResume(Req r) {
        JsonObject me = need(r);
        JsonObject cv = null;
        String id = r.get("id");
        // Without id the caller's own résumé is shown. With an id, any user's résumé with that id
        // is shown, and the expectation, education and work lists follow its owner.
        if (id == null) cv = st.resumes.get(uid(me));
        else for (JsonObject x : st.resumes.values()) if (id.equals(s(x, "id"))) cv = x;
        if (id != null && cv == null) throw new Fail(400, "简历不存在");
        String uid = cv == null ? uid(me) : s(cv, "uid");
        JsonObject o = new JsonObject();
        o.add("resume", resumeOut(cv, uid));
        o.add("expect", expectOut(st.expects.get(uid)));
        o.add("edu", arr(mine(st.educations, st.users.get(uid), this::eduOut)));
        o.add("workex", arr(mine(st.works, st.users.get(uid), this::workOut)));
        return o;
    }

    private JsonObject resumeOut(JsonObject cv, String uid) {
        return obj("id", s(cv, "id"), "uid", uid, "path", cv == null ? "" : cvPath(cv), "name", s(cv, "name"), "sex", sex(s(cv, "sex")),
                "birthday", date(s(cv, "birthday")), "edu", nm("pel", cv, "edu"), "eduid", s(cv, "edu"),
                "worklift", s(cv, "worklift"), "mobile", s(cv, "mobile"), "email", s(cv, "email"), "province", area(s(cv, "provinceid")),
                "city", area(s(cv, "cityid")), "provinceid", s(cv, "provinceid"), "cityid", s(cv, "cityid"), "descr", s(cv, "descr"));
    }

    private JsonObject cv(JsonObject me) {
        // A placeholder with an empty id, so a photo can be stored before the basic details are
        // saved.
        return st.resumes.computeIfAbsent(uid(me), k -> obj("id", "", "uid", k, "path", "", "ctime", now()));
    }

    private JsonObject resumeImage(Req r) {
        JsonObject me = need(r);
        if (!r.files.containsKey("path")) throw new Fail(400, "请选择图片");
        cv(me).addProperty("path", save(r.files.get("path")));
        info = "上传成功";
        return new JsonObject();
    }

    private JsonObject resumeBasic(Req r) {
        JsonObject me = need(r);
        // name is required on every save, not only the first.
        if (r.get("name") == null) throw new Fail(400, "请输入姓名");
        JsonObject cv = cv(me);
        // The first basic save gives the résumé an id, which is what makes apply and resumeIndex
        // treat it as complete.
        if (s(cv, "id").isEmpty()) cv.addProperty("id", st.nextId());
        for (String f : new String[]{"name", "sex", "edu", "worklift", "mobile", "email", "provinceid", "cityid", "descr"}) set(cv, f, r.get(f));
        set(cv, "birthday", seconds(r.get("birthday")));
        info = "保存成功";
        return new JsonObject();
    }

    private JsonObject expectOut(JsonObject ex) {
        return obj("position", nm("pel", ex, "positionid"),
                "worknat", "1".equals(s(ex, "worknat")) ? "全职" : "2".equals(s(ex, "worknat")) ? "兼职" : "",
                "price", name("pel", "cate", s(ex, "priceid")), "other", s(ex, "other"),
                "positionid", s(ex, "positionid"), "priceid", s(ex, "priceid"));
    }

    private JsonObject expect(Req r) {
        JsonObject me = need(r);
        if (r.get("position") == null || r.get("price") == null) throw new Fail(400, "请选择期望职位和月薪");
        // Each save replaces the whole expectation; worknat defaults to "1" and other to "".
        st.expects.put(uid(me), obj("uid", uid(me), "positionid", r.get("position"), "worknat", r.get("worknat", "1"),
                "priceid", r.get("price"), "other", r.get("other", "")));
        info = "保存成功";
        return new JsonObject();
    }

    private JsonObject eduOut(JsonObject e) {
        return obj("id", s(e, "id"), "name", s(e, "name"), "major", s(e, "major"), "gradu", date(s(e, "gradu")),
                "edu", name("pel", "cate3", s(e, "edu")), "eduid", s(e, "edu"));
    }

    private JsonObject education(Req r) {
        JsonObject me = need(r);
        // Without id a new record is created; with an id, own() requires an existing record of the
        // caller's. The name is required only on create.
        JsonObject e = r.get("id") == null ? null : own(st.educations, r);
        if (e == null) {
            if (r.get("name") == null) throw new Fail(400, "请输入学校名称");
            e = obj("id", st.nextId(), "uid", uid(me), "ctime", now());
            st.educations.add(e);
        }
        set(e, "name", r.get("name"));
        set(e, "major", r.get("major"));
        set(e, "gradu", seconds(r.get("gradu")));
        set(e, "edu", r.get("edu"));
        info = "保存成功";
        return new JsonObject();
    }

    private JsonObject workOut(JsonObject w) {
        return obj("id", s(w, "id"), "name", s(w, "name"), "position", s(w, "position"), "gotime", date(s(w, "gotime")),
                "uptime", date(s(w, "uptime")), "content", s(w, "content"));
    }

    private JsonObject work(Req r) {
        JsonObject me = need(r);
        // Same pattern as education: create without id, otherwise own() checks the record, and the
        // company name is required only on create.
        JsonObject w = r.get("id") == null ? null : own(st.works, r);
        if (w == null) {
            if (r.get("name") == null) throw new Fail(400, "请输入公司名称");
            w = obj("id", st.nextId(), "uid", uid(me), "ctime", now());
            st.works.add(w);
        }
        for (String f : new String[]{"name", "position", "content"}) set(w, f, r.get(f));
        set(w, "gotime", seconds(r.get("gotime")));
        set(w, "uptime", seconds(r.get("uptime")));
        info = "保存成功";
        return new JsonObject();
    }

    // ---------------------------------------------------------------- shared helpers

    /** The record with the request's id, which must belong to the logged-in user. */
    private JsonObject own(List<JsonObject> items, Req r) {
        // Login is checked first, so an anonymous caller gets 502 before any not-found or
        // not-yours error.
        JsonObject me = need(r);
        JsonObject x = byId(items, r.get("id"));
        if (x == null) throw new Fail(400, "信息不存在或已删除");
        if (!uid(me).equals(s(x, "uid"))) throw new Fail(400, "只能操作自己的信息");
        return x;
    }

    private List<JsonObject> mine(List<JsonObject> items, JsonObject user, java.util.function.Function<JsonObject, JsonObject> out) {
        List<JsonObject> rows = new ArrayList<>();
        // A null user, for example a résumé owner no longer in users, gives an empty list.
        for (JsonObject x : newest(items)) if (user != null && uid(user).equals(s(x, "uid"))) rows.add(out.apply(x));
        return rows;
    }

    /** Newest first: by ctime, then by id. */
    private static List<JsonObject> newest(List<JsonObject> items) {
        // Sorts a copy, so the Store's lists keep their order. A ctime or id that is not a number
        // counts as 0 and sorts last.
        List<JsonObject> out = new ArrayList<>(items);
        out.sort((a, b) -> {
            int c = Long.compare(num(s(b, "ctime")), num(s(a, "ctime")));
            return c != 0 ? c : Long.compare(num(s(b, "id")), num(s(a, "id")));
        });
        return out;
    }

    /** One page (page from 1, pagesize default 10) as {"list":[...]}; past the end the list is empty. */
    private static JsonObject page(Req r, List<JsonObject> rows) {
        // Values that are not numbers or are below 1 become 1. For 25 rows, page 3 with size 10
        // gives rows 20 to 24, and page 4 starts at min(25, 30) = 25 and is empty.
        int page = Math.max(1, (int) num(r.get("page", "1"))), size = Math.max(1, (int) num(r.get("pagesize", "10")));
        int from = Math.min(rows.size(), (page - 1) * size);
        return list(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("list", arr(rows));
        return o;
    }

    private static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        // Each row is deep-copied, so the reply never shares objects with the Store.
        for (JsonObject x : rows) a.add(x.deepCopy());
        return a;
    }

    private static boolean eq(Req r, String param, JsonObject item, String field) {
        String v = r.get(param);
        // An absent filter matches everything; a present one needs an exact string match, so a
        // null item, which reads as "", fails it.
        return v == null || v.equals(s(item, field));
    }

    private JsonObject cate(String group, String list, String id) {
        // null when the group, the list or the id is missing.
        JsonObject g = st.cates.getAsJsonObject(group);
        if (g == null || !g.has(list)) return null;
        return byId(toList(g.getAsJsonArray(list)), id);
    }

    private String name(String group, String list, String id) {
        JsonObject c = cate(group, list, id);
        return c == null ? "" : s(c, "name");
    }

    /** The display name of a post's category field. */
    private String nm(String kind, JsonObject p, String field) {
        // ichw posts take the group of their own type, "ichw1" or "ichw2". For example tra's level
        // reads the name from group tra, list cate2.
        return name(kind.equals("ichw") ? "ichw" + s(p, "type") : kind, CATE_OF.get(kind + "." + field), s(p, field));
    }

    private String area(String id) {
        String n = areaNames.get(id);
        return n == null ? "" : n;
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject byId(List<JsonObject> items, String id) {
        if (items == null || id == null) return null;
        for (JsonObject x : items) if (id.equals(s(x, "id"))) return x;
        return null;
    }

    private String save(Upload u) {
        // The extension runs from the last dot with everything but dots, letters and digits
        // removed, so "a.jp-g" gives ".jpg". A name without a dot gets ".jpg".
        String ext = u.filename.contains(".") ? u.filename.substring(u.filename.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : ".jpg";
        // The stored name comes from the Store's nextId, plus the extension.
        String name = st.nextId() + ext;
        st.uploads.put(name, u.bytes);
        return UPLOAD_URL + name;
    }

    private static JsonObject share(String title, String text, String kind, String id, String image) {
        // The share text is cut to its first 60 characters; the link is built from the kind and
        // the id.
        return obj("title", title, "content", text.length() > 60 ? text.substring(0, 60) : text,
                "url", "https://m.webportal.example/share/" + kind + "/" + id, "image", image);
    }

    private static String first(JsonObject p) {
        JsonArray a = p.has("path") && p.get("path").isJsonArray() ? p.getAsJsonArray("path") : new JsonArray();
        // The first picture URL, or "" when there is no path array or it is empty.
        return a.size() == 0 ? "" : a.get(0).getAsString();
    }

    private static String uid(JsonObject u) {
        return s(u, "uid");
    }

    private static boolean is(JsonObject o, String k) {
        // True only for a stored boolean true or the text "true".
        return "true".equals(s(o, k));
    }

    private static String flag(JsonObject o, String k) {
        // Anything other than "1", including a missing key, becomes "0".
        return "1".equals(s(o, k)) ? "1" : "0";
    }

    private static String sex(String v) {
        // Accepts either the stored code "1"/"2" or the label itself; anything else gives "".
        return "1".equals(v) || "男".equals(v) ? "男" : "2".equals(v) || "女".equals(v) ? "女" : "";
    }

    /** A field's text ("" when absent); arrays and objects as JSON. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        // A null object or a missing or JSON-null key gives "". Arrays and objects come back as
        // their JSON text, so a path array reads like ["x"].
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static void set(JsonObject o, String k, String v) {
        // null means "not sent" throughout, so set never overwrites with it.
        if (v != null) o.addProperty(k, v);
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) out.addProperty(k, s(o, k));
        return out;
    }

    private static List<JsonObject> pickAll(List<JsonObject> items, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : items) out.add(pick(x, keys));
        return out;
    }

    /**
     * Takes key/value pairs and so expects an even count. JsonElements are added as they are,
     * without a copy; numbers and booleans stay typed; null becomes ""; anything else becomes its
     * toString text.
     */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v == null ? "" : v.toString()));
        }
        return o;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Any value that does not parse as a long becomes 0, including null, whose trim throws inside
     * the try.
     */
    private static long num(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        // Unix time in whole seconds, as a string, the form ctime uses everywhere.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String today() {
        // Uses the server's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A sent date as unix seconds: milliseconds (> 10^11), seconds, or a yyyy-M-d text; null stays null. */
    private static String seconds(String v) {
        if (v == null) return null;
        if (v.matches("-?\\d+")) {
            long n = Long.parseLong(v);
            // Anything beyond 10^11 in size is taken as milliseconds, so 1500000000000 becomes
            // 1500000000; smaller numbers are already seconds.
            return String.valueOf(Math.abs(n) > 100000000000L ? n / 1000 : n);
        }
        try {
            // SimpleDateFormat is lenient by default, so a month or day out of range rolls over
            // instead of failing. The text is read as local midnight in the default time zone.
            return String.valueOf(new SimpleDateFormat("yyyy-M-d").parse(v).getTime() / 1000);
        } catch (ParseException e) {
            throw new Fail(400, "日期格式错误");
        }
    }

    private static String date(String sec) {
        // An empty value stays empty; otherwise the seconds are formatted in the default time
        // zone.
        return sec.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(num(sec) * 1000));
    }

    private static String time(String sec) {
        return sec.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(num(sec) * 1000));
    }
}
