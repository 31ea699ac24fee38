// Stand-in for the app's cloud server: the shop share statistics (shares, views of shared pages and
// visit time), counted from the recorded events of Backend's state.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import static stub.backend.Backend.*;

class Stats {

    /** One column: label and [from, to) in ms. */
    static class Span {
        final String label;
        final long from, to;

        Span(String label, long from, long to) {
            this.label = label;
            this.from = from;
            this.to = to;
        }
    }

    static Calendar start(String period, long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if ("week".equals(period)) while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) c.add(Calendar.DAY_OF_MONTH, -1);
        if ("month".equals(period)) c.set(Calendar.DAY_OF_MONTH, 1);
        return c;
    }

    static Span span(String period, Calendar from) {
        Calendar to = (Calendar) from.clone();
        to.add("day".equals(period) ? Calendar.DAY_OF_MONTH : "week".equals(period) ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, 1);
        long now = System.currentTimeMillis(), f = from.getTimeInMillis(), t = to.getTimeInMillis();
        boolean current = f <= now && now < t;
        String label = "day".equals(period) ? (current ? "今天" : date(f, "MM-dd"))
                : "week".equals(period) ? (current ? "本周" : date(f, "MM.dd") + "至" + date(t - 86400000L, "MM.dd"))
                : (current ? "本月" : (from.get(Calendar.MONTH) + 1) + "月");
        return new Span(label, f, t);
    }

    static long count(String kind, Span sp, Predicate<JsonObject> who) {
        return where("events", e -> kind.equals(s(e, "kind")) && time(e) >= sp.from && time(e) < sp.to && who.test(e))
                .stream().mapToLong(e -> num(s(e, "value"))).sum();
    }

    /** The dealer's table: a header row, one row per account, a total row; four latest periods as columns. */
    static JsonArray summary(String period, String kind, Backend.Req r) {
        List<Span> cols = new ArrayList<>();
        Calendar c = start(period, System.currentTimeMillis());
        for (int i = 0; i < 4; i++) {
            cols.add(span(period, (Calendar) c.clone()));
            c.add("day".equals(period) ? Calendar.DAY_OF_MONTH : "week".equals(period) ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, -1);
        }
        String[] prev = "day".equals(period) ? new String[]{"昨天", "前天"} : "week".equals(period) ? new String[]{"上周"} : new String[]{"上月"};
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 4; i++) labels.add(i > 0 && i <= prev.length ? prev[i - 1] : cols.get(i).label);
        JsonArray rows = new JsonArray();
        rows.add(row("姓名", labels, "visit".equals(kind) ? "单位秒" : "", "", "", "0"));
        String dealerId = r.dealerId();
        for (JsonObject a : where("accounts", a -> s(a, "dealer_id").equals(dealerId))) {
            List<String> v = new ArrayList<>();
            for (Span sp : cols) v.add(String.valueOf(count(kind, sp, e -> s(e, "account_id").equals(s(a, "data_id")))));
            rows.add(row(s(a, "contact_name"), v, "更多", dealerId, s(a, "data_id"), "0"));
        }
        List<String> total = new ArrayList<>();
        for (Span sp : cols) total.add(String.valueOf(count(kind, sp, e -> s(e, "dealer_id").equals(dealerId))));
        rows.add(row("合计", total, "更多", dealerId, "", "1"));
        JsonArray out = new JsonArray();
        out.add(obj("data_dealer_name", s(r.dealer(), "data_dealer_name"), "data_contact_name",
                s(find("accounts", "dealer_id", dealerId), "contact_name"), "data_share_views_list", rows));
        return out;
    }

    static JsonObject row(String name, List<String> v, String more, String dealerIds, String contactIds, String total) {
        return obj("data_name", name, "data_column_one", v.get(0), "data_column_two", v.get(1), "data_column_three", v.get(2), "data_column_four", v.get(3),
                "data_more", more, "data_dealer_ids", dealerIds, "data_dealer_contact_ids", contactIds, "data_is_total", total);
    }

    /** Day counts of a month (data_date yyyy-MM), or week/month counts of a year (data_date yyyy), up to now. */
    static JsonArray detail(String period, String kind, Backend.Req r) {
        List<String> dealers = Arrays.asList(r.q("data_dealer_ids", r.dealerId()).split(",")), contacts = Arrays.asList(r.q("data_dealer_contact_ids", "").split(","));
        boolean total = "1".equals(r.q("data_is_total"));
        Predicate<JsonObject> who = e -> dealers.contains(s(e, "dealer_id")) && (total || contacts.contains(s(e, "account_id")));
        String[] ym = r.q("data_date", date(System.currentTimeMillis(), "yyyy-MM")).split("-");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(ym[0]), ym.length > 1 ? Integer.parseInt(ym[1]) - 1 : 0, 1);
        int field = "day".equals(period) ? Calendar.MONTH : Calendar.YEAR, key = c.get(field);
        c = start(period, c.getTimeInMillis());
        if ("week".equals(period) && c.get(Calendar.YEAR) != key) c.add(Calendar.WEEK_OF_YEAR, 1);
        JsonArray out = new JsonArray();
        while (c.getTimeInMillis() <= System.currentTimeMillis() && c.get(field) == key) {
            Span sp = span(period, (Calendar) c.clone());
            out.add(obj("data_date", sp.label, "data_count", String.valueOf(count(kind, sp, who))));
            c.add("day".equals(period) ? Calendar.DAY_OF_MONTH : "week".equals(period) ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, 1);
        }
        return out;
    }
}
