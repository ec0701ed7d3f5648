/*
 * Part of the local API server (the stand-in for the app's remote backend): the endpoints of the user:
 * guest sign-in, user info and balance, e-mail codes and passwords, linked accounts, check-in, tasks and
 * claims, activity center, ads and pop-up configs, messages, feedback with images and replies, app
 * version and the reports. Each answer is computed from the Store.
 */
package localapi;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localapi.LocalApiServer.ApiError;
import localapi.LocalApiServer.Call;
import localapi.Store.User;

import static localapi.BookRoutes.ok;
import static localapi.Store.map;
import static localapi.Store.maps;
import static localapi.Store.num;

final class UserRoutes {
    private UserRoutes() {
    }

    static void register(LocalApiServer server) {
        Store st = server.store;

        // ---- sign-in and the user
        server.on("v1/wz/user.auto_register", c -> {
            String device = c.s("device_id", "");
            if (device.isEmpty()) throw new ApiError(400, Store.BAD_REQUEST, "Missing parameter device_id");
            User u = st.register(device);
            return map("user", st.userJson(u), "token", u.token);
        });
        server.on("v1/user.bind_device_number", c -> {
            User u = c.user();
            u.device = c.s("new-device-uuid", u.device);
            u.token = st.newToken();
            return map("status", true, "token", u.token);
        });
        server.on("v1/user.info", c -> st.userJson(c.user()));
        server.on("v1/user.surplus", c -> st.balanceJson(c.user()));
        server.on("v1/myvip.detail", c -> map("desc", "", "is_open", false, "expiry_time", 0, "is_auto_subscribe", 0, "vip_type", 1,
                "member_desc", "Membership is not open for user " + c.user().id));
        server.on("v1/vip.pick_daily_premium2", c -> map("reward", "0", "premium_name", "bonus", "has_received", false,
                "desc", "Daily bonus is for members; user " + c.user().id + " is not one"));
        server.on("v1/wz/info", c -> { // the main screen asks before the guest is signed in: no token, no invitation
            User u = c.userOrNull();
            return map("user_wz_type", 1, "auth", map("button_invite_code", u != null, "button_invite_friend", u != null, "page_invite", u != null,
                    "page_withdrawal", u != null && u.cash > 0), "info", map("paypal_account", "", "invite_code", u == null ? "" : "I" + u.id));
        });
        server.on("v1/notification.usercenter", c -> {
            User u = c.user();
            int unread = 0, replies = 0;
            for (Map<String, Object> m : messagesOf(st, u)) unread += u.messagesRead.contains(num(m.get("id"))) ? 0 : 1;
            for (Map<String, Object> f : st.feedback) replies += num(f.get("user_id")) == u.id && Boolean.TRUE.equals(f.get("has_new_reply")) ? 1 : 0;
            return map("message_center", badge(unread), "feedback", badge(replies), "task_daily", badge(st.signedToday(u) ? 0 : 1));
        });
        server.on("v1/user.userCenterMotionMenu", c -> maps(st.config.get("menus")));
        server.on("v1/user.setUserLang", c -> {
            c.user().lang = c.s("lang", "");
            return ok("Language set");
        });

        // ---- e-mail: the server sends no mail; it keeps the code it issued (Store.emailCodes) for the check
        server.on("v1/user.send_email", c -> {
            String email = c.s("email", "").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, Store.BAD_REQUEST, "Please enter a valid e-mail");
            User owner = st.byEmail(email);
            boolean reset = c.s("send_type", "").endsWith("_pass"); // retrieve_pass, reset_pass: a bound address; bind, reset_email: a free one
            if (reset && owner == null) throw new ApiError(400, Store.NOT_FOUND, "No account uses this e-mail");
            if (!reset && owner != null && owner != c.userOrNull()) throw new ApiError(400, Store.ACCOUNT_CONFLICT, "This e-mail is already bound");
            st.issueEmailCode(email);
            return emailOk("A code was sent to " + email);
        });
        server.on("v1/user.check_emailcode", c -> {
            st.checkEmailCode(c.s("email", ""), c.s("email_code", ""));
            return emailOk("The code is right");
        });
        server.on("v1/user.email_set_pass", c -> {
            String email = c.s("email", ""), password = c.s("password", "");
            st.checkEmailCode(email, c.s("email_code", ""));
            if (password.length() < 6) throw new ApiError(400, Store.BAD_REQUEST, "The password needs at least 6 characters");
            User u = st.byEmail(email);
            if (u == null) {
                u = c.user();
                u.email = email;
            }
            u.emailVerify = 1;
            u.password = password;
            if (u != c.userOrNull()) u.token = st.newToken();
            st.emailCodes.remove(email.toLowerCase());
            return map("user", st.userJson(u), "token", u.token);
        });
        server.on("v1/user.set_email", c -> {
            String email = c.s("user_email", "");
            st.checkEmailCode(email, c.s("email_code", ""));
            User u = c.user(), owner = st.byEmail(email);
            if (owner != null && owner != u) throw new ApiError(400, Store.ACCOUNT_CONFLICT, "This e-mail is already bound");
            u.email = email;
            u.emailVerify = 1;
            st.emailCodes.remove(email.toLowerCase());
            return emailOk("E-mail changed");
        });

        // ---- linked accounts
        server.on("v1/user.snsdetail", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, String> e : c.user().accounts.entrySet()) list.add(map("other_site", e.getKey(), "other_user_nick", e.getValue()));
            return map("accounts", list);
        });
        server.on("v1/user.bindsns", c -> {
            User u = c.user();
            String site = c.s("sns_platform", "");
            String credential = c.s("access_token", c.s("code", ""));
            if (site.isEmpty() || credential.isEmpty()) throw new ApiError(400, Store.BAD_REQUEST, "Missing sns_platform or its credential");
            if (u.accounts.containsKey(site)) throw new ApiError(400, Store.ALREADY_DONE, "Already linked");
            u.accounts.put(site, site + " user " + u.id);
            return ok("Linked " + site);
        });
        server.on("v1/user.snscancel", c -> {
            User u = c.user();
            String site = c.s("sns_platform", c.s("snsPlatform", ""));
            if (!u.accounts.containsKey(site)) throw new ApiError(400, Store.NOT_FOUND, site + " is not linked");
            if (u.accounts.size() == 1 && u.emailVerify == 0) throw new ApiError(400, Store.ACCOUNT_CONFLICT, "Bind an e-mail or another account first");
            u.accounts.remove(site);
            return ok("Unlinked " + site);
        });

        // ---- check-in: a seven-day cycle of the consecutive days signed
        server.on("v1/sign.continued_list", c -> signList(st, c.user()));
        server.on("v1/wz/sign.continued", c -> {
            User u = c.user();
            if (st.signedToday(u)) throw new ApiError(400, Store.ALREADY_DONE, "Already checked in today");
            int reward = num(signDay(st, u, 0).get("premium"));
            u.signDates.add(Store.today());
            u.premium += reward;
            return true;
        });

        // ---- tasks and claims
        server.on("v1/wz/welfare.daily_new", c -> {
            User u = c.user();
            List<Map<String, Object>> daily = new ArrayList<>(), once = new ArrayList<>();
            int dailyTotal = 0, dailyReceived = 0, onceTotal = 0, onceReceived = 0;
            for (Map<String, Object> t : maps(st.config.get("tasks"))) {
                Map<String, Object> json = taskJson(st, u, t);
                boolean isDaily = num(t.get("task_type")) == 1;
                (isDaily ? daily : once).add(json);
                int value = num(t.get("reward_value")), got = "already_received".equals(json.get("status_code")) ? value : 0;
                if (isDaily) { dailyTotal += value; dailyReceived += got; } else { onceTotal += value; onceReceived += got; }
            }
            long midnight = LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            return map("welfare_list", daily, "once_welfare_list", once,
                    "welfare", map("reward_total", String.valueOf(dailyTotal), "reward_receive", String.valueOf(dailyReceived), "countdown", String.valueOf(midnight - Store.now())),
                    "once_welfare", map("reward_total", String.valueOf(onceTotal), "reward_receive", String.valueOf(onceReceived)));
        });
        server.on("v1/task.finish", c -> {
            Map<String, Object> t = task(st, c.need("id"));
            c.user().tasksDone.add(taskKey(t));
            return ok("Task done");
        });
        server.on("v1/wz/welfare.receive", c -> {
            User u = c.user();
            List<String> ids = c.list("ids");
            if (ids.isEmpty()) ids = c.list("id");
            int total = 0;
            for (String id : ids) {
                Map<String, Object> t = task(st, num(id));
                String status = String.valueOf(taskJson(st, u, t).get("status_code"));
                if ("already_received".equals(status)) throw new ApiError(400, Store.ALREADY_DONE, "Already claimed");
                if (!"receive".equals(status)) throw new ApiError(400, Store.BAD_REQUEST, "The task is not finished");
                u.tasksClaimed.add(taskKey(t));
                total += num(t.get("reward_value"));
            }
            u.premium += total;
            return ok("Claimed " + total + " bonus");
        });
        server.on("v1/charge.task_list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            long now = Store.now();
            for (Map<String, Object> e : maps(st.config.get("activities"))) {
                long start = now - 86400L * num(e.get("started_days_ago")), end = start + 86400L * num(e.get("days"));
                list.add(map("event_id", e.get("event_id"), "event_name", e.get("event_name"), "event_desc", e.get("event_desc"),
                        "active_time", start, "expiry_time", end, "event_status", end > now ? 1 : 2, "fire_status", 0,
                        "is_need_login", 0, "url", e.get("url"), "img", ""));
            }
            int from = c.i("next_id", 0);
            List<Map<String, Object>> page = Store.page(list, from, c.i("limit", 10));
            return map("data", page, "next_id", from + page.size() < list.size() ? from + page.size() : 0);
        });
        server.on("v1/wz/apply.info", c -> {
            User u = c.user();
            int target = num(st.config.get("cash_out_min"));
            return map("is_apply", u.cash >= target, "money", u.cash, "mark", "",
                    "speed", map("current", u.cash, "target", (float) target, "text", u.cash + "/" + target),
                    "tips_title", "Cash out", "tips_desc", "Cash out from " + target);
        });
        server.on("v1/wz/reward.cfg", c -> {
            User u = c.user();
            Map<String, Object> cfg = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : openRewards(st).entrySet()) {
                cfg.put(e.getKey(), map("reward", e.getValue(), "is_receive", u.tasksClaimed.contains(openKey(e.getKey())), "is_show", true));
            }
            return map("cfg_type", cfg);
        });
        server.on("v1/wz/cfg", c -> st.config.get("rewards_cfg"));
        server.on("v1/wz/points_tj/list", c -> map("position_list", maps(st.config.get("point_wall"))));
        server.on("v1/wz/noLoginCfg", c -> st.config.get("float_logo"));

        // ---- ads: configs with today's shows left, rewards for watched ads
        server.on("v1/ads.unlogin_list_new", c -> adsConfig(st, null));
        server.on("v1/ads.list_new", c -> adsConfig(st, c.user()));
        server.on("v1/wz/ads.report", c -> {
            User u = c.userOrNull();
            Map<?, ?> ad = (Map<?, ?>) ads(st).get(c.s("position", ""));
            // A rewarded video (ads_type 1) whose reward ads.finish_new pays is counted there, once.
            boolean paid = "1".equals(c.s("ads_type", "")) && ad != null && num(ad.get("reward")) > 0;
            if (u != null && !paid) u.adShows.merge(Store.today() + ":" + c.s("position", ""), 1, Integer::sum);
            return Store.map();
        });
        server.on("v1/wz/ads.finish_new", c -> {
            User u = c.user();
            for (Map.Entry<String, Object> e : ads(st).entrySet()) {
                Map<?, ?> ad = (Map<?, ?>) e.getValue();
                if (num(ad.get("id")) != c.i("id", 0)) continue;
                String key = Store.today() + ":" + e.getKey();
                if (u.adShows.getOrDefault(key, 0) >= num(ad.get("origin_show_num"))) {
                    return map("code", Store.ALREADY_DONE, "desc", "No more rewards today", "reward", 0, "advertis_page", e.getKey());
                }
                u.adShows.merge(key, 1, Integer::sum);
                u.premium += num(ad.get("reward"));
                return map("code", 200, "desc", "ok", "reward", num(ad.get("reward")), "msg", "+" + num(ad.get("reward")), "advertis_page", e.getKey());
            }
            throw new ApiError(404, Store.NOT_FOUND, "No ad " + c.i("id", 0));
        });
        server.on("v1/wz/reward.receive", c -> {
            User u = c.user();
            for (Map.Entry<String, Object> e : openRewards(st).entrySet()) {
                Map<?, ?> reward = (Map<?, ?>) e.getValue();
                if (c.value("reward_type") == null || num(reward.get("reward_type")) != c.i("reward_type", 0)) continue;
                if (!u.tasksClaimed.add(openKey(e.getKey()))) throw new ApiError(400, Store.ALREADY_DONE, "Already received");
                u.premium += num(reward.get("reward_value"));
                return map("reward_value", num(reward.get("reward_value")), "message", "+" + num(reward.get("reward_value")),
                        "times", Math.max(0, num(reward.get("ads_times")) - c.i("ads", 0)));
            }
            int reward = num(st.config.get("video_reward")), limit = num(st.config.get("video_reward_times"));
            String key = Store.today() + ":video";
            if (u.adShows.getOrDefault(key, 0) >= limit) throw new ApiError(400, Store.ALREADY_DONE, "No more rewards today");
            int times = u.adShows.merge(key, 1, Integer::sum);
            u.premium += reward;
            return map("reward_value", reward, "message", "+" + reward, "times", limit - times);
        });

        // ---- pop-ups and operations
        server.on("v1/popup.list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : popups(st, "")) list.add(map("id", p.get("id"), "title", p.get("title"), "desc", p.get("desc"),
                    "image", p.get("image"), "url", p.get("action"), "start_time", p.get("start_time"), "end_time", p.get("end_time"),
                    "pop_position", num(p.get("pop_position")), "icon", ""));
            return map("list", list, "total", list.size());
        });
        server.on("v1/popup.all", c -> {
            Map<String, Object> pops = new LinkedHashMap<>();
            for (Map<String, Object> p : popups(st, "")) {
                @SuppressWarnings("unchecked") Map<String, Object> position = (Map<String, Object>) pops.computeIfAbsent(
                        String.valueOf(p.get("page")), k -> map("runtime", false, "actions", new LinkedHashMap<String, Object>()));
                @SuppressWarnings("unchecked") Map<String, Object> actions = (Map<String, Object>) position.get("actions");
                actions.put(String.valueOf(p.get("trigger")), p);
            }
            return map("expire_time", Store.now() + 3600, "pops", pops);
        });
        server.on("v1/popup.report", c -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map<String, Object> p : popups(st, c.s("pop_position", ""))) out.put(String.valueOf(num(p.get("id"))), p);
            return out;
        });
        server.on("v1/popup.adsense", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : popups(st, c.s("pop_position", ""))) list.add(map("id", p.get("id"), "title", p.get("title"),
                    "desc", p.get("desc"), "url", p.get("action"), "start_time", p.get("start_time"), "end_time", p.get("end_time"),
                    "pop_position", num(p.get("pop_position")), "pop_type", p.get("show_type"), "image", p.get("image")));
            return map("data", list, "total", list.size());
        });
        server.on("v1/version.update_tips", c -> st.config.get("version"));

        // ---- messages
        server.on("v1/messagecenter.list", c -> {
            User u = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : messagesOf(st, u)) {
                list.add(map("id", m.get("id"), "title", m.get("title"), "content", m.get("content"), "add_time", m.get("add_time"),
                        "status_code", u.messagesRead.contains(num(m.get("id"))) ? "read" : "unread"));
            }
            list = Store.page(list, c.i("offset", 0), c.i("limit", 15));
            for (Map<String, Object> m : list) u.messagesRead.add(num(m.get("id")));
            return list;
        });

        // ---- feedback: a thread is the user's post, its replies (parent_id) and the staff's answers
        server.on("v1/feedback.add", c -> {
            User u = c.user();
            String content = c.s("feed_content", "").trim();
            if (content.isEmpty()) throw new ApiError(400, Store.BAD_REQUEST, "Please describe the problem");
            int parent = c.i("parent_id", 0);
            if (parent > 0) feedbackOf(st, u, parent).put("has_new_reply", false);
            List<String> images = new ArrayList<>();
            for (byte[] image : c.files.values()) images.add(st.saveFile(image));
            st.feedback.add(map("feed_id", st.nextId(), "parent_id", parent, "user_id", u.id, "user_nick", u.nick, "user_avatar", "",
                    "feed_content", content, "feed_timeseconds", Store.now(), "feed_pubtime", Store.today(), "feed_type", c.i("feed_class", 0),
                    "feed_type_content", c.s("system", ""), "feed_images", images, "has_new_reply", false));
            return ok(parent > 0 ? "Reply sent" : "Feedback sent");
        });
        server.on("v1/feedback.my_feedback_list", c -> {
            User u = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : st.feedback) {
                if (num(f.get("user_id")) == u.id && num(f.get("parent_id")) == 0) {
                    Map<String, Object> out = new LinkedHashMap<>(f);
                    out.put("reply_num", thread(st, num(f.get("feed_id"))).size() - 1);
                    list.add(0, out);
                }
            }
            return Store.page(list, c.i("offset", 0), c.i("limit", 15));
        });
        server.on("v1/feedback.detail", c -> {
            Map<String, Object> root = feedbackOf(st, c.user(), c.need("feed_id"));
            root.put("has_new_reply", false);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : thread(st, num(root.get("feed_id")))) {
                out.add(f.containsKey("adm_content") ? map("reply", f) : map("user_feed", f));
            }
            return out;
        });

        // ---- reports, push ids, reading time
        server.on("v1/report.error_submit", c -> {
            List<String> images = new ArrayList<>();
            for (byte[] image : c.files.values()) images.add(st.saveFile(image));
            User u = c.userOrNull();
            st.reports.add(map("kind", "page", "user_id", u == null ? 0 : u.id, "content", c.s("content", ""), "page_url", c.s("page_url", ""), "images", images));
            return ok("Report received");
        });
        server.on("v1/report.reading", c -> {
            User u = c.user();
            int today = u.readingSeconds.merge(Store.today(), Math.max(0, c.i("during", 0)), Integer::sum);
            return map("desc", "Read " + today / 60 + " minutes today", "during", today);
        });
        server.on("v1/report.app_id", c -> {
            User u = c.userOrNull();
            st.reports.add(map("kind", "app_id", "user_id", u == null ? 0 : u.id, "gaid", c.s("gaid", ""),
                    "distinct_id", c.s("distinct_id", ""), "channel", c.s("from_channel", "")));
            return map("code", 0, "desc", "ok", "message", "Saved"); // code 0: saved, as ReportADIDWorker reads it
        });
        server.on("v1/firebase.upload_id", c -> pushId(c));
        server.on("v1/huawei.upload_id", c -> pushId(c));
        server.on("v1/report.ad_convert", c -> report(st, c, "ad_convert"));
        server.on("v1/report.reportConfigAdvertised", c -> report(st, c, "config_advertised"));
        server.on("v1/offline_package.top_resource", c -> map("code", 200, "desc", "", "data", map("enable", 0, "items", List.of())));
    }

    private static Object pushId(Call c) {
        c.user().pushId = c.s("push_id", "");
        return ok("Saved");
    }

    private static Object report(Store st, Call c, String kind) {
        Map<String, Object> report = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : c.json.entrySet()) report.put(String.valueOf(e.getKey()), e.getValue());
        report.put("kind", kind);
        st.reports.add(report);
        return Store.map();
    }

    private static Map<String, Object> badge(int count) {
        return map("show", count > 0, "message", count > 0 ? String.valueOf(count) : "", "multiparty", false, "unread_num", count);
    }

    private static List<Map<String, Object>> messagesOf(Store st, User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : st.messages) if (num(m.get("user_id")) == 0 || num(m.get("user_id")) == u.id) out.add(m);
        return out;
    }

    /** The e-mail steps' answer: the e-mail screens take code 0 as a step passed. */
    private static Map<String, Object> emailOk(String message) {
        return map("code", 0, "desc", "ok", "message", message);
    }

    private static Map<String, Object> feedbackOf(Store st, User u, int feedId) {
        for (Map<String, Object> f : st.feedback) {
            if (num(f.get("feed_id")) == feedId && num(f.get("user_id")) == u.id && num(f.get("parent_id")) == 0) return f;
        }
        throw new ApiError(404, Store.NOT_FOUND, "No feedback " + feedId);
    }

    private static List<Map<String, Object>> thread(Store st, int feedId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : st.feedback) if (num(f.get("feed_id")) == feedId || num(f.get("parent_id")) == feedId) out.add(f);
        return out;
    }

    /** Day k (0 = today) of the user's current seven-day check-in cycle. */
    private static Map<String, Object> signDay(Store st, User u, int k) {
        List<?> rewards = (List<?>) st.config.get("sign_rewards");
        LocalDate today = LocalDate.now();
        int streak = 0;
        for (LocalDate d = st.signedToday(u) ? today : today.minusDays(1); u.signDates.contains(d.toString()); d = d.minusDays(1)) streak++;
        int todayIndex = (st.signedToday(u) ? streak - 1 : streak) % rewards.size();
        int index = todayIndex + k;
        LocalDate date = today.plusDays(k);
        int premium = num(rewards.get(Math.floorMod(index, rewards.size())));
        return map("signed_day", index + 1, "premium", premium, "final_premium", premium,
                "status", u.signDates.contains(date.toString()) ? "signed" : "unsigned", "icon_url", "", "isActivity", false, "date", date.toString());
    }

    private static Map<String, Object> signList(Store st, User u) {
        List<Map<String, Object>> days = new ArrayList<>();
        int todayIndex = num(signDay(st, u, 0).get("signed_day")) - 1;
        for (int k = -todayIndex; k < ((List<?>) st.config.get("sign_rewards")).size() - todayIndex; k++) days.add(signDay(st, u, k));
        return map("list", days, "background_url", "", "today_premium", String.valueOf(signDay(st, u, 0).get("premium")),
                "tomorrow_premium", String.valueOf(signDay(st, u, 1).get("premium")), "today_date", Store.today());
    }

    private static Map<String, Object> task(Store st, int id) {
        for (Map<String, Object> t : maps(st.config.get("tasks"))) if (num(t.get("id")) == id) return t;
        throw new ApiError(404, Store.NOT_FOUND, "No task " + id);
    }

    /** A daily task's state is kept per day, a one-time task's once. */
    private static String taskKey(Map<String, Object> t) {
        return (num(t.get("task_type")) == 1 ? Store.today() + ":" : "") + num(t.get("id"));
    }

    /** The task with its progress computed from the user: check-in, reading time, a bound e-mail, or done through task.finish. */
    private static Map<String, Object> taskJson(Store st, User u, Map<String, Object> t) {
        String kind = String.valueOf(t.get("kind"));
        int max = Math.max(1, num(t.get("max")));
        int progress = switch (kind) {
            case "sign" -> st.signedToday(u) ? 1 : 0;
            case "read_minutes" -> u.readingSeconds.getOrDefault(Store.today(), 0) / 60;
            case "bind_email" -> u.emailVerify;
            default -> u.tasksDone.contains(taskKey(t)) ? max : 0;
        };
        Map<String, Object> out = new LinkedHashMap<>(t);
        out.remove("kind");
        out.put("max", max);
        out.put("progress", Math.min(progress, max));
        out.put("status_code", u.tasksClaimed.contains(taskKey(t)) ? "already_received" : progress >= max ? "receive" : "hang_in_the_air");
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> openRewards(Store st) {
        return (Map<String, Object>) st.config.get("open_rewards");
    }

    /** The first-open reward is received once, the others once a day. */
    private static String openKey(String name) {
        return (name.startsWith("first") ? "" : Store.today() + ":") + name;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> ads(Store st) {
        return (Map<String, Object>) st.config.get("ads");
    }

    private static Map<String, Object> adsConfig(Store st, User u) {
        Map<String, Object> list = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ads(st).entrySet()) {
            Map<?, ?> ad = (Map<?, ?>) e.getValue();
            int shown = u == null ? 0 : u.adShows.getOrDefault(Store.today() + ":" + e.getKey(), 0);
            list.put(e.getKey(), map("advertis_id", ad.get("advertis_id"), "platform", ad.get("platform"), "advertis_page", e.getKey(),
                    "advertis_page_title", ad.get("title"), "advertis_desc", ad.get("title"), "reward", num(ad.get("reward")), "show_num", Math.max(0, num(ad.get("origin_show_num")) - shown),
                    "origin_show_num", num(ad.get("origin_show_num")), "loop_time", num(ad.get("loop_time")), "id", num(ad.get("id")), "version_id", 1));
        }
        return map("update_time", Store.now(), "list", list);
    }

    /** The seed's pop-ups (all, or one position) with their time window counted from now. */
    private static List<Map<String, Object>> popups(Store st, String position) {
        List<Map<String, Object>> out = new ArrayList<>();
        long now = Store.now();
        for (Map<String, Object> p : maps(st.config.get("popups"))) {
            if (!position.isEmpty() && !position.equals(String.valueOf(p.get("pop_position")))) continue;
            Map<String, Object> m = new LinkedHashMap<>(p);
            int days = num(m.remove("days"));
            m.put("start_time", now - 86400);
            m.put("end_time", now + 86400L * days);
            m.put("update_time", now);
            List<Map<String, Object>> books = new ArrayList<>();
            for (Object id : (List<?>) p.getOrDefault("books", List.of())) books.add(st.bookJson(st.book(num(id))));
            m.put("books", books);
            out.add(m);
        }
        return out;
    }
}
