/*
 * Part of the local API server (the stand-in for the app's remote backend): the endpoints of books and
 * reading: store/home sections, channels, ranking, genres, search, book detail, catalog, chapter content
 * with paid chapters, comments, scores, proofreads, shelf and reading logs. Each answer is computed from
 * the Store.
 */
package localapi;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localapi.LocalApiServer.ApiError;
import localapi.LocalApiServer.Call;
import localapi.Store.User;

import static localapi.Store.map;
import static localapi.Store.maps;
import static localapi.Store.num;
import static localapi.Store.pagination;

final class BookRoutes {
    private BookRoutes() {
    }

    static void register(LocalApiServer server) {
        Store st = server.store;

        // ---- store, home, channels
        server.on("v1/recommend.index2", c -> sections(st, maps(st.config.get("store")), c.i("section", 0)));
        server.on("v1/recommend.get_more", c -> section(st, c.s("tj_id", ""), Integer.MAX_VALUE));
        server.on("v1/item_recommend.index", c -> {
            Map<String, Object> s = section(st, c.s("id", ""), Integer.MAX_VALUE);
            return map("title", s.get("title"), "data", List.of(s));
        });
        server.on("v1/index.channelList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> ch : channels(st, c.i("section", 0))) list.add(map("channel_id", ch.get("channel_id"), "name", ch.get("name")));
            return map("list", list);
        });
        server.on("v1/channel.index", c -> {
            for (Map<String, Object> ch : channels(st, 0)) {
                if (ch.get("channel_id").equals(c.s("channel_id", ""))) {
                    return map("title", ch.get("name"), "data", sections(st, maps(ch.get("sections")), 0));
                }
            }
            throw new ApiError(404, Store.NOT_FOUND, "No channel " + c.s("channel_id", ""));
        });
        server.on("v1/index.guessyoulike", c -> {
            User u = c.userOrNull();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : inSection(st, c.i("section", 0))) {
                if (u == null || !u.shelf.containsKey(num(b.get("book_id")))) list.add(b);
            }
            list.sort(Comparator.comparingInt(b -> -num(b.get("read_num"))));
            return st.booksJson(Store.page(list, c.i("offset", 0), c.i("limit", 10)));
        });
        server.on("v1/index.updateBookList", c -> {
            List<Map<String, Object>> list = inSection(st, c.i("section", 0));
            list.sort(Comparator.comparingLong(b -> -((Number) b.get("book_update")).longValue()));
            return map("title", "Recently updated", "list", st.booksJson(Store.page(list, c.i("offset", 0), c.i("limit", 10))));
        });
        server.on("v1/recommend.get", c -> {
            Map<String, Object> recommend = Store.map();
            for (Map<String, Object> r : maps(st.config.get("recommend"))) if (r.get("app_page").equals(c.s("app_page", ""))) recommend = r;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object id : (List<?>) recommend.getOrDefault("books", List.of())) list.add(st.book(num(id)));
            if (list.isEmpty()) list = ranked(st, inSection(st, c.i("section", 0)), "read_num");
            return map("name", recommend.getOrDefault("name", "Recommended"), "data", st.booksJson(Store.page(list, 0, c.i("num", 6))),
                    "type", 1, "pos_id", num(recommend.get("pos_id")));
        });
        server.on("v1/recommend.discoun_book", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : st.books.values()) if (num(b.get("discount")) > 0) list.add(b);
            // next_id is where the next page starts; the app sends it back for that page (past the end it gets an empty one)
            int from = c.i("next_id", 0), limit = c.i("limit", 10);
            List<Map<String, Object>> page = Store.page(list, from, limit);
            return map("name", "Discount", "title", "Discount", "books", st.booksJson(page), "type", 1, "pos_id", c.i("id", 0),
                    "discount_time", Store.now() + 86400, "next_id", from + page.size());
        });
        server.on("v1/index.quickentry", c -> {
            Map<String, Object> list = new LinkedHashMap<>();
            for (Map<String, Object> q : maps(st.config.get("quick_entries"))) list.put(String.valueOf(num(q.get("id"))), q);
            return map("list", list);
        });

        // ---- genres, lists, ranking
        server.on("v1/book.classlist", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : maps(st.config.get("genres"))) {
                if (c.i("section_id", 0) == 0 || num(g.get("section_id")) == c.i("section_id", 0)) {
                    out.add(map("name", g.get("name"), "target_class_id", g.get("id"), "class_type", 1, "image_url", ""));
                }
            }
            return out;
        });
        server.on("v1/book.list", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : inSection(st, c.i("section_id", 0))) {
                String genre = c.s("target_class_id", "");
                if ((genre.isEmpty() || genre.equals("0") || genre.equals(String.valueOf(b.get("class_id"))))
                        && (c.value("status") == null || c.i("status", 0) == 0 || c.i("status", 0) == num(b.get("book_status")))) list.add(b);
            }
            list = ranked(st, list, c.i("order", 0) == 2 ? "book_update" : "read_num");
            return pagination(st.booksJson(list), c.i("offset", 0), c.i("limit", 20));
        });
        server.on("v1/bookRank.list", c -> map("list", maps(st.config.get("ranking"))));
        server.on("v1/bookRank.book_list", c -> {
            for (Map<String, Object> type : maps(st.config.get("ranking"))) {
                for (Map<String, Object> item : maps(type.get("item"))) {
                    if (String.valueOf(num(item.get("rank_id"))).equals(c.s("rank_id", ""))
                            && (c.value("rank_type_id") == null || c.i("rank_type_id", 0) == num(type.get("rank_type_id")))) {
                        int limit = c.i("limit", 10), page = Math.max(1, c.i("page", 1));
                        List<Map<String, Object>> list = ranked(st, inSection(st, c.i("section", 0)), String.valueOf(item.get("sort")));
                        return map("list", st.booksJson(Store.page(list, (page - 1) * limit, limit)), "rank_type_title", type.get("rank_type_title"));
                    }
                }
            }
            throw new ApiError(404, Store.NOT_FOUND, "No ranking " + c.s("rank_id", ""));
        });

        // ---- search
        server.on("v1/search.multi", c -> {
            String keyword = c.s("keyword", "").trim().toLowerCase();
            if (keyword.isEmpty()) throw new ApiError(400, Store.BAD_REQUEST, "Please enter a keyword");
            st.searches.merge(keyword, 1, Integer::sum);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : inSection(st, c.i("section", 0))) {
                if ((String.valueOf(b.get("book_name")).toLowerCase().contains(keyword) || String.valueOf(b.get("author_name")).toLowerCase().contains(keyword))
                        && (c.i("status", 0) == 0 || c.i("status", 0) == num(b.get("book_status")))
                        && (c.s("class_id", "").isEmpty() || c.s("class_id", "").equals(String.valueOf(b.get("class_id"))))) list.add(b);
            }
            Map<String, Object> page = pagination(st.booksJson(list), c.i("offset", 0), c.i("limit", 20));
            // Search pages on until a page comes back empty (a missing next offset sends the app back to 0), so the end gives it too.
            page.put("next_offset", c.i("offset", 0) + ((List<?>) page.get("data")).size());
            return page;
        });
        server.on("v1/hotsearch.words", c -> map("words", hotWords(st)));
        server.on("v1/search.hot_keyword", c -> hotWords(st));
        server.on("v1/search.same_author", c -> {
            Map<String, Object> book = st.book(c.need("book_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : st.books.values()) {
                if (b != book && b.get("author_name").equals(book.get("author_name"))) list.add(b);
            }
            return st.booksJson(list);
        });

        // ---- book detail, catalog, chapter content
        server.on("v1/book.show", c -> st.bookJson(st.book(c.need("book_id"))));
        server.on("v1/book.batch", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : c.list("book_id")) if (st.books.containsKey(num(id))) list.add(st.book(num(id)));
            return st.booksJson(list);
        });
        server.on("v1/book.hot_list", c -> {
            Map<String, Object> book = st.book(c.need("book_id"));
            List<Map<String, Object>> list = inSection(st, num(book.get("section_id")));
            list.remove(book);
            return map("name", "Readers also like", "data", st.booksJson(ranked(st, list, "read_num")), "type", 1, "pos_id", 0);
        });
        server.on("v1/book/*/simple_chapters", c -> {
            Map<String, Object> book = st.book(c.arg(0));
            User u = c.userOrNull();
            List<Map<String, Object>> list = new ArrayList<>();
            int code = 0, unlocked = 0;
            for (Map<String, Object> ch : st.chapters(book)) {
                boolean open = st.unlocked(u, c.arg(0), ch);
                unlocked += open ? 1 : 0;
                list.add(map("id", ch.get("id"), "title", ch.get("title"), "vip", num(ch.get("price")) > 0 ? 1 : 0,
                        "chapter_code", ++code, "sequence", code, "words", String.valueOf(ch.get("text")).split("\\s+").length,
                        "update_time", book.get("book_update"), "price", st.price(book, ch), "unlock", open ? 1 : 0));
            }
            if (c.i("sort", 0) == 1) java.util.Collections.reverse(list);
            return map("chapter_count", list.size(), "update_stage", list.size(), "unlock_state", num(book.get("ad_unlock")),
                    "unlocked_count", unlocked, "chapters", list);
        });
        server.on("v1/chapter2/*/*", c -> chapterContent(st, c));
        server.on("v1/chapter.subscribe_tips2", c -> {
            Map<String, Object> book = st.book(c.need("book_id"));
            Map<String, Object> ch = st.chapter(book, c.need("chapter_id"));
            int price = st.price(book, ch);
            String text = String.valueOf(ch.get("text"));
            return map("chapter_id", ch.get("id"), "chapter_title", ch.get("title"), "chapter_price", price,
                    "chapter_content", text.substring(0, Math.min(200, text.length())),
                    "read_tips", "Unlock this chapter for " + price + " coins", "cost_type", 1, "is_new_book", false,
                    "original_price", num(ch.get("price")), "if_discount_price", price, "dedicated_premium", 0,
                    "discount", num(book.get("discount")) / 100.0, "discount_relief", "");
        });
        server.on("v1/chapter.ordered", c -> {
            Map<String, Object> book = st.book(c.need("book_id"));
            User u = c.user();
            List<Integer> ids = new ArrayList<>();
            for (Map<String, Object> ch : st.chapters(book)) {
                if (num(ch.get("price")) > 0 && st.unlocked(u, c.i("book_id", 0), ch)) ids.add(num(ch.get("id")));
            }
            return map("chapter_ids", ids, "whole_subscribe", false, "discount_relief", "");
        });
        server.on("v1/recommend.get_with_content", c -> {
            List<Map<String, Object>> list = ranked(st, new ArrayList<>(st.books.values()), "read_num");
            list.remove(st.book(c.need("book_id")));
            if (list.isEmpty()) throw new ApiError(404, Store.NOT_FOUND, "Nothing to recommend");
            Map<String, Object> pick = list.get(Math.floorMod(c.i("offset", 0), list.size()));
            Map<String, Object> out = st.bookJson(pick);
            List<Map<String, Object>> chapters = new ArrayList<>();
            for (Map<String, Object> ch : Store.page(st.chapters(pick), 0, c.i("chapter_limit", 1))) {
                chapters.add(map("chapter_id", ch.get("id"), "chapter_title", ch.get("title"), "content", ch.get("text")));
            }
            out.putAll(map("total_rows", list.size(), "continue_chapter_id", num(st.chapters(pick).get(Math.min(chapters.size(), st.chapters(pick).size() - 1)).get("id")),
                    "recommend_text", "More from " + pick.get("class_name"), "chapters", chapters));
            return out;
        });
        server.on("v1/report.tortBookUrl", c -> {
            st.book(c.need("book_id"));
            return maps(st.config.get("tort_links"));
        });

        // ---- scores
        server.on("v1/book.user_score", c -> {
            Map<String, Object> s = c.user().scores.get(c.need("book_id"));
            return s == null ? map("is_score", false, "score_target", c.i("book_id", 0)) : map("is_score", true,
                    "score_target", c.i("book_id", 0), "score_time", s.get("time"), "score", s);
        });
        server.on("v1/score.post", c -> {
            int book = num(st.book(c.need("score_target")).get("book_id"));
            int quality = c.need("translation_quality"), story = c.need("story_development");
            // A translation quality of 0 is no rating of it (the score view rates the story alone).
            if (quality < 0 || quality > 10 || story < 1 || story > 10) throw new ApiError(400, Store.BAD_REQUEST, "A score is from 1 to 10");
            c.user().scores.put(book, map("translation_quality", quality, "story_development", story, "story_theme", 0, "time", Store.now()));
            return ok("Thanks for your score");
        });

        // ---- comments
        server.on("v1/comment.list", c -> {
            User u = c.userOrNull();
            int book = c.need("comment_target");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> cm : st.comments) {
                if (num(cm.get("comment_target")) == book && (c.value("chapter_id") == null || c.i("chapter_id", 0) == num(cm.get("chapter_id")))
                        && (c.value("what_paragraph") == null || c.i("what_paragraph", 0) == num(cm.get("what_paragraph")))) {
                    list.add(commentJson(st, cm, u));
                }
            }
            list.sort(c.i("order", 0) == 1 ? Comparator.comparingInt(cm -> -num(cm.get("vote_num")))
                    : Comparator.comparingLong(cm -> -((Number) cm.get("comment_timeseconds")).longValue()));
            return pagination(list, c.i("offset", 0), c.i("limit", 15));
        });
        server.on("v1/comment.post", c -> {
            String content = c.s("comment_content", "").trim();
            if (content.isEmpty()) throw new ApiError(400, Store.BAD_REQUEST, "The comment is empty");
            st.book(c.need("comment_target"));
            st.postComment(c.user(), c.i("comment_target", 0), c.i("comment_type", 1), c.i("chapter_id", 0), c.i("what_paragraph", 0), content, "");
            return ok("Comment posted");
        });
        server.on("v1/comment.vote2", c -> {
            int id = c.need("comment_id");
            boolean found = false;
            for (Map<String, Object> cm : st.comments) found |= num(cm.get("comment_id")) == id;
            if (!found) throw new ApiError(404, Store.NOT_FOUND, "Comment " + id + " not found");
            java.util.Set<Integer> votes = st.commentVotes.computeIfAbsent(id, k -> new java.util.HashSet<>());
            if ("give".equals(c.s("type", ""))) votes.add(c.user().id); else votes.remove(c.user().id);
            return ok(votes.size() + " likes");
        });

        // ---- proofreads and content reports
        server.on("v1/chapter.addChapterProofread", c -> {
            st.chapter(st.book(c.need("book_id")), c.need("chapter_id"));
            User u = c.user();
            st.proofreads.add(map("id", st.nextId(), "book_id", c.i("book_id", 0), "chapter_id", c.i("chapter_id", 0),
                    "what_paragraph", c.i("what_paragraph", 0), "proofread_content", c.s("chapter_error_content", ""),
                    "create_time", Store.now(), "status", 0, "user_id", u.id, "user_nick", u.nick, "user_avatar", "", "votes", new java.util.HashSet<Integer>()));
            return ok("Thanks for your correction");
        });
        server.on("v1/chapter.chapterProofreadList", c -> {
            User u = c.userOrNull();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : st.proofreads) {
                if (num(p.get("book_id")) == c.i("book_id", 0) && num(p.get("chapter_id")) == c.i("chapter_id", 0)
                        && num(p.get("what_paragraph")) == c.i("what_paragraph", 0)) {
                    java.util.Set<?> votes = (java.util.Set<?>) p.get("votes");
                    Map<String, Object> out = new LinkedHashMap<>(p);
                    out.remove("votes");
                    out.put("vote_num", votes.size());
                    out.put("is_vote", u != null && votes.contains(u.id) ? 1 : 0);
                    list.add(out);
                }
            }
            return pagination(list, c.i("offset", 0), c.i("limit", 15));
        });
        server.on("v1/chapter.chapterProofreadVote", c -> {
            for (Map<String, Object> p : st.proofreads) {
                if (num(p.get("id")) == c.need("id")) {
                    @SuppressWarnings("unchecked") java.util.Set<Integer> votes = (java.util.Set<Integer>) p.get("votes");
                    if ("give".equals(c.s("type", "1")) || "1".equals(c.s("type", "1"))) votes.add(c.user().id); else votes.remove(c.user().id);
                    return ok("Voted");
                }
            }
            throw new ApiError(404, Store.NOT_FOUND, "No such correction");
        });
        server.on("v1/report.book_content", c -> {
            st.book(c.need("book_id"));
            st.reports.add(map("kind", "book_content", "user_id", c.user().id, "book_id", c.i("book_id", 0), "chapter_id", c.i("chapter_id", 0), "type", c.s("type", "")));
            return ok("Report received");
        });
        server.on("v1/feedback.add_chapter_error", c -> {
            Map<String, Object> report = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : c.json.entrySet()) report.put(String.valueOf(e.getKey()), e.getValue());
            report.putAll(map("kind", "chapter_error", "user_id", c.user().id));
            st.reports.add(report);
            return ok("Report received");
        });

        // ---- shelf and reading logs
        server.on("v1/shelf.sync", c -> {
            User u = c.user();
            for (String id : c.list("save")) if (st.books.containsKey(num(id))) u.shelf.putIfAbsent(num(id), Store.now());
            for (String id : c.list("del")) u.shelf.remove(num(id));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Integer, Long> e : u.shelf.entrySet()) {
                Map<String, Object> b = st.bookJson(st.book(e.getKey()));
                b.putAll(map("fav_time", e.getValue(), "isGive", 0, "badge_text", b.get("badge_text") == null ? "" : b.get("badge_text"),
                        "badge_color", b.get("badge_color") == null ? "" : b.get("badge_color")));
                out.add(b);
            }
            return out;
        });
        server.on("v1/shelf.save", c -> {
            User u = c.user();
            List<String> ids = c.list("book_id");
            if (ids.isEmpty()) throw new ApiError(400, Store.BAD_REQUEST, "Missing parameter book_id");
            for (String id : ids) u.shelf.putIfAbsent(num(st.book(num(id)).get("book_id")), Store.now());
            return ok("Added to library");
        });
        server.on("v1/readlog.get", c -> {
            Map<String, Object> log = c.user().readLogs.get(c.need("book_id"));
            return log == null ? map("book_id", c.i("book_id", 0)) : log;
        });
        server.on("v1/readlog.batchsave", c -> {
            User u = c.user();
            for (String entry : c.list("books")) {
                String[] f = entry.split("_");
                if (f.length < 3) throw new ApiError(400, Store.BAD_REQUEST, "A reading log is bookId_chapterId_readTime: " + entry);
                Map<String, Object> ch = st.chapter(st.book(num(f[0])), num(f[1]));
                long time = Long.parseLong(f[2]);
                u.readLogs.remove(num(f[0]));
                u.readLogs.put(num(f[0]), map("book_id", num(f[0]), "chapter_id", num(f[1]), "chapter_title", ch.get("title"),
                        "position", f.length > 3 ? num(f[3]) : 0, "readtime", (int) (time > 9_999_999_999L ? time / 1000 : time)));
            }
            return ok("Saved");
        });
        server.on("v1/readlog.delete", c -> {
            User u = c.user();
            for (String id : c.list("book_id")) u.readLogs.remove(num(id));
            return ok("Deleted");
        });
        server.on("v1/readlog.pull", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> log : c.user().readLogs.values()) {
                Map<String, Object> book = st.bookJson(st.book(num(log.get("book_id"))));
                Map<String, Object> item = new LinkedHashMap<>(log);
                int code = 0;
                for (Map<String, Object> ch : st.chapters(st.book(num(log.get("book_id"))))) {
                    code++;
                    if (num(ch.get("id")) == num(log.get("chapter_id"))) item.put("chapter_code", code);
                }
                item.putAll(map("book_name", book.get("book_name"), "book_chapters", book.get("book_chapters"), "book_cover", book.get("book_cover")));
                list.add(0, item);
            }
            return pagination(list, c.i("next_id", 0), c.i("limit", 20));
        });
    }

    /** Chapter content: an open chapter comes back encoded (ChapterCipher); a paid one is unlocked when auto_subscribe=1 and the balance pays for it. */
    private static Map<String, Object> chapterContent(Store st, Call c) {
        int bookId = c.arg(0);
        Map<String, Object> book = st.book(bookId);
        // chapter 0 is the book's first chapter (the detail screen's preview asks for it so)
        Map<String, Object> ch = c.arg(1) == 0 ? st.chapters(book).get(0) : st.chapter(book, c.arg(1));
        User u = c.user();
        int price = st.price(book, ch);
        Map<String, Object> hint = map("price", price, "cost_type", 1, "discount", num(book.get("discount")));
        Map<String, Object> chapter = chapterHead(st, book, ch);
        chapter.put("hint", hint);
        if (!st.unlocked(u, bookId, ch)) {
            if (c.i("auto_subscribe", 0) != 1) {
                return map("success", 0, "code", Store.CHAPTER_LOCKED, "desc", "This chapter is locked", "chapter", chapter,
                        "balance", st.balanceJson(u), "hint", hint);
            }
            if (u.coin + u.premium < price) {
                return map("success", 0, "code", Store.BALANCE_LACK, "desc", "Not enough coins", "chapter", chapter,
                        "balance", st.balanceJson(u), "hint", hint);
            }
            st.pay(u, price);
            u.unlocked.add(bookId + ":" + num(ch.get("id")));
        }
        book.put("read_num", num(book.get("read_num")) + 1);
        chapter.put("content", ChapterCipher.encode(bookId, num(ch.get("id")), String.valueOf(ch.get("text"))));
        List<Map<String, Object>> all = st.chapters(book);
        int at = all.indexOf(ch);
        if (at > 0) chapter.put("prev_chapter", chapterHead(st, book, all.get(at - 1)));
        if (at + 1 < all.size()) chapter.put("next_chapter", chapterHead(st, book, all.get(at + 1)));
        return map("success", 1, "code", 0, "desc", "", "chapter", chapter, "balance", st.balanceJson(u), "hint", hint);
    }

    private static Map<String, Object> chapterHead(Store st, Map<String, Object> book, Map<String, Object> ch) {
        return map("id", ch.get("id"), "name", ch.get("title"), "vip", num(ch.get("price")) > 0 ? 1 : 0,
                "utime", ((Number) book.get("book_update")).intValue(), "chapter_code", st.chapters(book).indexOf(ch) + 1);
    }

    private static Map<String, Object> commentJson(Store st, Map<String, Object> cm, User u) {
        Map<String, Object> out = new LinkedHashMap<>(cm);
        java.util.Set<Integer> votes = st.commentVotes.getOrDefault(num(cm.get("comment_id")), java.util.Set.of());
        int chapterId = num(out.remove("chapter_id"));
        out.remove("what_paragraph");
        out.putAll(map("vote_num", votes.size(), "is_vote", u != null && votes.contains(u.id) ? 1 : 0,
                "comment_time", java.time.Instant.ofEpochSecond(((Number) cm.get("comment_timeseconds")).longValue()).toString().substring(0, 10)));
        if (chapterId > 0) {
            Map<String, Object> ch = st.chapter(st.book(num(cm.get("comment_target"))), chapterId);
            out.put("chapter", map("chapter_id", chapterId, "book_id", cm.get("comment_target"), "chapter_title", ch.get("title")));
        }
        return out;
    }

    /** Store sections: each seed section with its book ids replaced by the books. */
    private static List<Map<String, Object>> sections(Store st, List<Map<String, Object>> seed, int section) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : seed) {
            if (section == 0 || num(s.getOrDefault("section", 0)) == 0 || num(s.get("section")) == section) out.add(expand(st, s, 6));
        }
        return out;
    }

    private static Map<String, Object> section(Store st, String posId, int limit) {
        for (Map<String, Object> s : maps(st.config.get("store"))) if (String.valueOf(num(s.get("pos_id"))).equals(posId)) return expand(st, s, limit);
        for (Map<String, Object> ch : maps(st.config.get("channels"))) {
            for (Map<String, Object> s : maps(ch.get("sections"))) if (String.valueOf(num(s.get("pos_id"))).equals(posId)) return expand(st, s, limit);
        }
        // a page's recommendation (recommend.get) has its More list too
        for (Map<String, Object> r : maps(st.config.get("recommend"))) if (String.valueOf(num(r.get("pos_id"))).equals(posId)) return expand(st, r, limit);
        throw new ApiError(404, Store.NOT_FOUND, "No section " + posId);
    }

    private static Map<String, Object> expand(Store st, Map<String, Object> s, int limit) {
        Map<String, Object> out = new LinkedHashMap<>(s);
        List<Map<String, Object>> books = new ArrayList<>();
        for (Object id : (List<?>) s.getOrDefault("books", List.of())) books.add(st.book(num(id)));
        out.put("books", st.booksJson(Store.page(books, 0, limit)));
        if (num(s.get("type")) == 132) {
            List<Map<String, Object>> genres = new ArrayList<>();
            for (Map<String, Object> g : maps(st.config.get("genres"))) genres.add(map("name", g.get("name"), "target_class_id", g.get("id"), "image_url", "", "class_type", 1));
            out.put("bookclass", genres);
        }
        out.remove("section");
        return out;
    }

    private static List<Map<String, Object>> channels(Store st, int section) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ch : maps(st.config.get("channels"))) if (section == 0 || num(ch.get("section")) == section) out.add(ch);
        return out;
    }

    private static List<Map<String, Object>> inSection(Store st, int section) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : st.books.values()) if (section == 0 || num(b.get("section_id")) == section) out.add(b);
        return out;
    }

    private static List<Map<String, Object>> ranked(Store st, List<Map<String, Object>> books, String key) {
        List<Map<String, Object>> out = new ArrayList<>(books);
        out.sort(Comparator.comparingDouble(b -> -("book_score".equals(key) ? st.score(b) : ((Number) b.getOrDefault(key, 0)).doubleValue())));
        return out;
    }

    /** The seed's hot words first by how often they were searched, then the most searched keywords. */
    private static List<String> hotWords(Store st) {
        List<String> words = new ArrayList<>();
        for (Object w : (List<?>) st.config.get("hot_words")) words.add(String.valueOf(w));
        for (String k : st.searches.keySet()) if (!words.contains(k)) words.add(k);
        words.sort(Comparator.comparingInt(w -> -st.searches.getOrDefault(w.toLowerCase(), 0)));
        return Store.page(words, 0, 10);
    }

    static Map<String, Object> ok(String message) {
        return map("code", 200, "desc", "ok", "message", message);
    }
}
