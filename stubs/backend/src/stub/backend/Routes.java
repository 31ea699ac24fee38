// Stand-in for the app's cloud server: the ClientService endpoints, each answering from and changing
// the in-memory state of Backend.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stub.backend.Backend.*;

class Routes {

    static final List<String> STATUSES = Arrays.asList("ACTIVE", "WAITING_AUDIT", "AUDIT_REJECTED", "INACTIVE");
    static final List<String> STAGES = Arrays.asList("DISTRIBUTION", "ENTER_WAREHOUSE", "TRANSPORT", "ARRIVAL_PORT", "COMPLETE");

    static void register() {
        // ---------------------------------------------------------- start, login, account
        open("GET /cloud/commons/advertising", r -> {
            List<String> l = new ArrayList<>();
            for (JsonElement k : db.getAsJsonArray("ads")) l.add("http://" + s(db, "qiniuHost") + "/" + k.getAsString());
            return arr(l);
        });
        open("GET /cloud/commons/getAuthCode", r -> {
            String mobile = r.q("mobile", "");
            if (find("accounts", "mobile", mobile) == null) throw new Err("1000", "账号不存在");
            String code = String.valueOf(1000 + RND.nextInt(9000));
            SMS.put(mobile, code);
            System.out.println("[stand-in SMS] to " + mobile + ": 验证码 " + code);
            return new JsonObject();
        });
        open("POST /cloud/commons/msgValidateLogin", r -> {
            JsonObject acc = find("accounts", "mobile", r.b("mobile"));
            if (acc == null) throw new Err("1000", "账号不存在");
            String code = SMS.get(r.b("mobile"));
            if (code == null || !code.equals(r.b("authCode"))) throw new Err("1001", "验证码错误");
            SMS.remove(r.b("mobile"));
            String token = Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong());
            TOKENS.put(token, s(acc, "data_id"));
            acc.addProperty("last_login", now());
            acc.add("device", obj("imei", r.b("imei"), "platform", r.b("platform"), "app_version", r.b("app_version")));
            return obj("access_token", token, "user_type", s(acc, "user_type"), "data_is_editor_contact", s(acc, "data_is_editor_contact"),
                    "data_is_audit_vehicle_source", s(acc, "data_is_audit_vehicle_source"), "data_is_special_car_payment", s(acc, "data_is_special_car_payment"),
                    "data_dealer_name", s(dealer(s(acc, "dealer_id")), "data_dealer_name"), "contact_name", s(acc, "contact_name"), "dealer_id", s(acc, "dealer_id"));
        });
        r("POST /cloud/commons/logout", r -> {
            TOKENS.values().removeIf(id -> id.equals(s(r.acc, "data_id")));
            return ok();
        });
        open("POST /cloud/commons/saveOnlineOperationRecord", r -> log("record", r));
        open("POST /cloud/commons/addLogOperation", r -> log("operation", r));
        open("GET /cloud/commons/version", r -> db.getAsJsonObject("version"));
        r("POST /cloud/commons/push", r -> {
            r.acc.add("push", r.b());
            return ok();
        });
        r("GET /cloud/commons/me", r -> obj("data_quotation_price_up_rate", s(r.dealer(), "data_quotation_price_up_rate"),
                "data_is_special_car_province", s(r.dealer(), "data_is_special_car_province")));
        r("POST /cloud/commons/updateShowPrice", r -> {
            merge(r.dealer(), r.b());
            return ok();
        });
        r("POST /cloud/quotation/allPriceUpRate", r -> {
            r.dealer().addProperty("data_quotation_price_up_rate", r.b("data_price_up_rate"));
            return ok();
        });
        r("POST /cloud/inventory/saveOrUpdateIncreaseRatio", r -> {
            r.dealer().addProperty("data_increase_ratio", r.b("data_increase_ratio"));
            return ok();
        });
        r("POST /cloud/commons/addFeedback", r -> {
            if (r.b("data_content").trim().isEmpty()) throw new Err("1002", "反馈内容不能为空");
            add("feedback", obj("account", s(r.acc, "data_id"), "type", r.b("data_feedback_type"), "content", r.b("data_content"),
                    "app_version", r.b("data_app_version"), "time", System.currentTimeMillis()));
            return ok();
        });

        // ---------------------------------------------------------- car sources
        r("GET /cloud/carSource/list", r -> {
            Predicate<JsonObject> match = c -> like(c, "data_vin_number", r.q("vin_number")) && like(c, "data_external_color", r.q("external_color"))
                    && like(c, "data_interior_color", r.q("interior_color")) && like(c, "data_comment", r.q("comment"))
                    && like(c, "data_sales_status", r.q("sales_status")) && like(c, "data_model_name", r.q("model_name"));
            List<JsonObject> tal = cars(c -> "TALDABEX".equals(s(c, "data_car_type")) && "ACTIVE".equals(s(c, "data_status")) && match.test(c), r);
            List<JsonObject> inv = cars(c -> own(c, r) && "ACTIVE".equals(s(c, "data_status")) && !"TALDABEX".equals(s(c, "data_car_type"))
                    && !"SHOWROOMS".equals(s(c, "data_car_type")) && match.test(c), r);
            List<JsonObject> show = cars(c -> own(c, r) && "ACTIVE".equals(s(c, "data_status")) && "SHOWROOMS".equals(s(c, "data_car_type")) && match.test(c), r);
            Map<String, Map<String, List<String>>> tree = new LinkedHashMap<>();
            for (List<JsonObject> l : Arrays.asList(tal, inv, show))
                for (JsonObject c : l) {
                    List<String> models = tree.computeIfAbsent(s(c, "data_brand_name"), k -> new LinkedHashMap<>()).computeIfAbsent(s(c, "data_series_name"), k -> new ArrayList<>());
                    if (!models.contains(s(c, "data_model_name"))) models.add(s(c, "data_model_name"));
                }
            JsonArray search = new JsonArray();
            search.add(obj("name", "全部", "image_url", "", "series", new JsonArray()));
            tree.forEach((brand, series) -> {
                JsonArray sl = new JsonArray();
                series.forEach((name, models) -> {
                    // 每个车系先给一项"全部"(type SERIES)，选它按车系筛选
                    List<JsonObject> ml = new ArrayList<>(Arrays.asList(obj("name", "全部", "type", "SERIES")));
                    models.forEach(m -> ml.add(obj("name", m, "type", "MODEL")));
                    sl.add(obj("name", name, "models", arr(ml)));
                });
                search.add(obj("name", brand, "image_url", s(find("brands", "data_name_cn", brand), "data_image_url_app"), "series", sl));
            });
            JsonObject d = r.dealer();
            return obj("data_dealer_name", s(d, "data_dealer_name"), "search", search,
                    "is_show_taldabex_car_source_price", s(d, "data_is_show_taldabex_car_source_price"),
                    "is_show_inventory_car_source_price", s(d, "data_is_show_inventory_car_source_price"),
                    "is_show_showrooms_car_source_price", s(d, "data_is_show_showrooms_car_source_price"),
                    "data_taldabex_car_source_list", arr(tal), "data_inventory_car_source_list", arr(inv), "data_showrooms_car_source_list", arr(show));
        });
        r("POST /cloud/carSource/updatePrice", r -> {
            for (JsonElement e : r.b().getAsJsonArray("list")) {
                JsonObject item = e.getAsJsonObject(), c = car(s(item, "data_id"));
                if ("TALDABEX".equals(s(c, "data_car_type"))) {
                    JsonObject copy = copyCar(c, r, "BROTHERSHOP", s(item, "data_price"));
                    copy.addProperty("data_min_price", s(c, "data_price"));
                } else if (own(c, r)) c.addProperty("data_price", s(item, "data_price"));
            }
            return ok();
        });
        r("POST /cloud/carSource/soldOutCars", r -> {
            for (String id : r.b("data_id").split(",")) if (!id.isEmpty()) setStatus(car(id), r, r.b("data_status").isEmpty() ? "INACTIVE" : r.b("data_status"));
            return ok();
        });
        H status = r -> {
            setStatus(car(r.b("data_id")), r, r.b("data_status"));
            return ok();
        };
        r("POST /cloud/carSource/updateStatus", status);
        r("POST /cloud/carSource/status", status);
        r("DELETE /cloud/inventory/deleteTaldabexCar", r -> {
            setStatus(car(r.q("data_id")), r, "DELETE");
            return ok();
        });
        r("GET /cloud/carSource/info", r -> carView(car(r.q("data_id")), r));
        r("GET /cloud/carSource/auditInfo", r -> carView(car(r.q("data_id")), r));
        r("GET /cloud/inventory/messageCarSourceDetail", r -> carView(car(r.q("carId")), r));
        r("POST /cloud/carSource/reserveCar", r -> {
            add("reservations", obj("account", s(r.acc, "data_id"), "model", r.b("data_model_name"), "content", r.b("data_content"), "time", System.currentTimeMillis()));
            return ok();
        });
        r("POST /cloud/inventory/saveToDealer", r -> {
            // the platform car whose order id was sent (copies keep their source's id under the same name)
            List<JsonObject> src = where("cars", x -> "TALDABEX".equals(s(x, "data_car_type")) && !r.b("data_order_id").isEmpty()
                    && r.b("data_order_id").equals(s(x, "data_car_order_id")));
            JsonObject c = src.isEmpty() ? car(r.b("data_order_id")) : src.get(0);
            copyCar(c, r, "BROTHERSHOP", money(dbl(s(c, "data_price")) + dbl(r.b("data_price_increment")) / 10000));
            return ok();
        });
        r("POST /cloud/inventory/priceIncrement", r -> {
            JsonObject c = car(r.b("data_id"));
            if (own(c, r)) c.addProperty("data_price_increment", r.b("price_increment"));
            return ok();
        });
        r("GET /cloud/inventory/addCarGet", r -> {
            JsonArray brands = new JsonArray();
            for (JsonObject b : all("brands")) {
                JsonArray sl = new JsonArray();
                for (JsonObject se : where("series", x -> s(x, "brand_id").equals(s(b, "data_id"))))
                    sl.add(obj("seriesNameCn", s(se, "data_name_cn"), "modelNameCnList", arr(where("models", m -> s(m, "series_id").equals(s(se, "data_id"))).stream()
                            .map(m -> obj("modelNameCn", s(m, "data_name_cn"), "sourceRegion", s(m, "data_source_region"), "exteriorNameCnList", copy(m.get("exterior")),
                                    "interiorNameCnList", copy(m.get("interior")))).collect(Collectors.toList()))));
                brands.add(obj("brandNameCn", s(b, "data_name_cn"), "imageUrlBriefcase", s(b, "data_image_url_app"), "seriesNameCnList", sl));
            }
            return obj("sourceRegionList", copy(db.get("regions")), "brandNameCnList", brands,
                    "data_is_specialCar_choose_quotation", s(r.dealer(), "data_is_specialCar_choose_quotation"));
        });
        r("GET /commons/qiniuToken2", r -> {
            String policy = obj("scope", "cloud", "deadline", new com.google.gson.JsonPrimitive(System.currentTimeMillis() / 1000 + 3600)).toString();
            // Qiniu upload tokens are the access key, then the URL-safe Base64 HMAC-SHA1 signature
            // of the encoded put policy made with the secret key, then the encoded policy; here
            // the first part is a fixed word and the second is random hex, so nothing signs the
            // policy and Qiniu itself would refuse this token.
            String token = "stand-in:" + Long.toHexString(RND.nextLong()) + ":" + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes("UTF-8"));
            synchronized (UP_TOKENS) {
                UP_TOKENS.add(token);
            }
            return obj("qiniu_token", token);
        });
        r("POST /cloud/carSource/save", r -> {
            JsonObject b = r.b();
            String id = s(b, "data_id");
            JsonObject c;
            if (id.isEmpty()) {
                c = obj("data_id", nid("C"), "dealer_id", r.dealerId(), "creator", s(r.acc, "data_id"), "time", System.currentTimeMillis(), "data_min_price", "0");
                add("cars", c);
            } else {
                c = car(id);
                if (!may(c, r)) throw new Err("1003", "无权修改该车源");
            }
            merge(c, b, "data_id", "data_image_url", "data_status", "data_failed_reason");
            if (b.has("data_image_url") && !b.get("data_image_url").isJsonNull()) c.add("data_image_list", urls(s(b, "data_image_url")));
            // the forms send whole yuan (StringUtils.formatRawPrice); cars are kept and listed in 万
            if (!s(b, "data_price").isEmpty()) c.addProperty("data_price", wan(s(b, "data_price")));
            if (s(c, "data_contact_name").isEmpty()) c.addProperty("data_contact_name", s(r.acc, "contact_name"));
            if (s(c, "data_contact_phone").isEmpty()) c.addProperty("data_contact_phone", s(r.acc, "mobile"));
            if (!s(b, "data_status").isEmpty()) {
                c.addProperty("data_status", s(b, "data_status"));
                c.addProperty("data_failed_reason", s(b, "data_failed_reason"));
            } else {
                boolean audited = "TALDABEX".equals(s(c, "data_car_type")) || "DEALER_CONTACT".equals(s(r.acc, "user_type"));
                c.addProperty("data_status", audited ? "WAITING_AUDIT" : "ACTIVE");
                c.addProperty("data_failed_reason", "");
            }
            return ok();
        });
        r("GET /cloud/inventory/inactiveList", r -> arr(page(cars(c -> own(c, r) && "INACTIVE".equals(s(c, "data_status"))
                && (!"DEALER_CONTACT".equals(s(r.acc, "user_type")) || s(c, "creator").equals(s(r.acc, "data_id"))), r), r)));

        // ---------------------------------------------------------- special cars and shop-car audit
        r("GET /cloud/carSource/auditList", r -> {
            boolean allDealers = "ALL".equals(r.q("type"));
            if (allDealers && !"1".equals(s(r.acc, "data_is_audit_vehicle_source"))) throw new Err("1003", "没有审核权限");
            return byStatus(cars(c -> "TALDABEX".equals(s(c, "data_car_type")) && (allDealers || own(c, r)), r));
        });
        r("GET /cloud/carSource/dealerAuditList", r -> byStatus(shopCars(r)));
        r("GET /cloud/commons/message", r -> obj("data_dealerCarSource_waitingAudit_count",
                shopCars(r).stream().filter(c -> "WAITING_AUDIT".equals(s(c, "data_status"))).count()));
        r("POST /cloud/carSource/audit", r -> {
            JsonObject c = car(r.b("data_id"));
            boolean auditor = "TALDABEX".equals(s(c, "data_car_type")) ? "1".equals(s(r.acc, "data_is_audit_vehicle_source"))
                    : own(c, r) && !"DEALER_CONTACT".equals(s(r.acc, "user_type"));
            if (!auditor) throw new Err("1003", "没有审核权限");
            c.addProperty("data_status", r.b("data_status"));
            c.addProperty("data_failed_reason", r.b("data_failed_reason"));
            return ok();
        });
        r("POST /cloud/carSource/toQuotation", r -> {
            JsonObject c = car(r.b("data_id"));
            c.addProperty("data_status", "TO_QUOTATION");
            c.addProperty("data_is_quotation_car", "1");
            return ok();
        });

        // ---------------------------------------------------------- share settings and statistics
        r("GET /cloud/commons/share", r -> obj("data_share_title", s(r.dealer(), "data_share_title"),
                "data_share_content", s(r.dealer(), "data_share_content"), "data_share_image_url", s(r.dealer(), "data_share_image_url")));
        r("POST /cloud/commons/share", r -> {
            r.dealer().addProperty("data_share_title", r.b("share_title"));
            r.dealer().addProperty("data_share_content", r.b("share_content"));
            r.dealer().addProperty("data_share_image_url", r.b("share_image_url"));
            return ok();
        });
        r("GET /cloud/commons/shopShareStatistics", r -> {
            add("events", obj("kind", "share", "dealer_id", r.dealerId(), "account_id", s(r.acc, "data_id"), "type", r.q("type", ""), "value", 1, "time", System.currentTimeMillis()));
            return ok();
        });
        String[][] kinds = {{"Share", "share"}, {"ShareViews", "view"}, {"VisitTime", "visit"}};
        for (String period : new String[]{"day", "week", "month"})
            for (String[] k : kinds) r("GET /cloud/statistics/" + period + k[0], r -> Stats.summary(period, k[1], r));
        for (String p : new String[]{"dayShareAllMonth", "dayShareViewsAllMonth", "dayVisitTimeAllMonth", "weekShareAllYear", "weekShareViewsAllYear",
                "weekVisitTimeAllYear", "MonthShareAllYear", "monthShareViewsAllYear", "monthVisitTimeAllMonth"})
            r("GET /cloud/statistics/" + p, r -> Stats.detail(p.toLowerCase().startsWith("day") ? "day" : p.toLowerCase().startsWith("week") ? "week" : "month",
                    p.contains("Views") ? "view" : p.contains("Visit") ? "visit" : "share", r));

        // ---------------------------------------------------------- quotations and model catalogue
        r("GET /cloud/quotation/brandList", r -> obj("data_brands", arr(brands(b -> true)), "data_common_brands", arr(brands(b -> "1".equals(s(b, "common"))))));
        r("GET /cloud/commons/brandList", r -> arr(brands(b -> true)));
        r("GET /cloud/quotation/brandTaldabexList", r -> arr(brands(b -> !models(m -> "1".equals(s(m, "taldabex")) && b.equals(brandOf(m))).isEmpty())));
        r("GET /cloud/quotation/seriesList", r -> seriesGroups(r.q("brandId"), "data_source_region_type", m -> true));
        r("GET /cloud/quotation/seriesTaldabexList", r -> seriesGroups(r.q("brandId"), "data_source_region_type", m -> "1".equals(s(m, "taldabex"))));
        r("GET /cloud/commons/seriesListV1", r -> seriesGroups(r.q("brandId"), "data_series_type", m -> true));
        r("GET /cloud/quotation/importSeriesList", r -> arr(where("series", se -> !"中规".equals(s(se, "region_type"))).stream().map(se -> {
            JsonObject b = find("brands", "data_id", s(se, "brand_id"));
            return obj("data_id", s(se, "data_id"), "data_series_name_cn", s(se, "data_name_cn"), "data_brand_name_cn", s(b, "data_name_cn"),
                    "data_first_letter", s(b, "data_first_letter"));
        }).collect(Collectors.toList())));
        r("GET /cloud/quotation/modelList", r -> {
            String name = r.q("modelNameCn", "");
            List<JsonObject> found = models(m -> (r.q("seriesId") == null || s(m, "series_id").equals(r.q("seriesId")))
                    && (name.isEmpty() || (s(brandOf(m), "data_name_cn") + s(find("series", "data_id", s(m, "series_id")), "data_name_cn") + s(m, "data_name_cn")).contains(name)));
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject m : found)
                groups.computeIfAbsent(s(m, "data_source_region"), k -> new JsonArray()).add(obj("data_id", s(m, "data_id"), "data_model_name_cn", s(m, "data_name_cn")));
            JsonArray filters = new JsonArray();
            groups.forEach((t, l) -> filters.add(obj("data_model_title", t, "data_model_filter_list", l)));
            List<JsonObject> shown = found.stream().filter(m -> r.q("modelFilterId") == null || s(m, "data_id").equals(r.q("modelFilterId"))).collect(Collectors.toList());
            return obj("data_filter_list", filters, "data_quotation_model_list", arr(page(shown, r).stream().map(m -> modelView(m, r)).collect(Collectors.toList())));
        });
        r("GET /cloud/quotation/modelTaldabexList", r -> arr(page(models(m -> "1".equals(s(m, "taldabex")) && s(m, "series_id").equals(r.q("seriesId"))), r)
                .stream().map(m -> modelView(m, r)).collect(Collectors.toList())));
        r("GET /cloud/commons/modelList", r -> arr(models(m -> s(m, "series_id").equals(r.q("seriesId"))).stream().map(m -> modelView(m, r)).collect(Collectors.toList())));
        H detail = r -> modelView(model(r.q("modelId")), r);
        r("GET /cloud/quotation/modelDetail", detail);
        r("GET /cloud/quotation/modelTaldabexDetail", detail);
        r("POST /cloud/quotation/updateGuidePrice", r -> {
            JsonObject m = model(r.b("data_id"));
            if ("0".equals(s(m, "data_is_update_guide_price"))) throw new Err("1003", "该车型不可修改指导价");
            m.addProperty("data_guide_price", r.b("data_guide_price"));
            m.addProperty("data_updated_time", now());
            return ok();
        });
        r("POST /cloud/quotation/saveQuotationPrice", r -> {
            JsonObject q = r.b("data_id").isEmpty() ? null : find("quotes", "data_id", r.b("data_id"));
            if (q == null) {
                model(r.b("data_model_id"));
                q = obj("data_id", nid("Q"), "model_id", r.b("data_model_id"), "dealer_id", r.dealerId());
                add("quotes", q);
            } else if (!s(q, "dealer_id").equals(r.dealerId())) throw new Err("1003", "只能修改本店报价");
            q.addProperty("data_price", r.b("data_price"));
            q.addProperty("data_province", r.b("data_province"));
            return ok();
        });
        r("DELETE /cloud/quotation/deleteQuotationPrice", r -> {
            JsonObject q = find("quotes", "data_id", r.q("data_id"));
            if (q == null || !s(q, "dealer_id").equals(r.dealerId())) throw new Err("1003", "只能删除本店报价");
            remove("quotes", q);
            return ok();
        });
        r("POST /cloud/quotation/synToCarSource", r -> {
            for (JsonElement e : r.b().getAsJsonArray("list")) {
                JsonObject m = model(s(e.getAsJsonObject(), "data_id")), se = find("series", "data_id", s(m, "series_id"));
                JsonObject c = obj("data_id", nid("C"), "dealer_id", r.dealerId(), "creator", s(r.acc, "data_id"), "time", System.currentTimeMillis(),
                        "data_status", "ACTIVE", "data_car_type", r.b("data_car_type"), "data_brand_name", s(brandOf(m), "data_name_cn"),
                        "data_series_name", s(se, "data_name_cn"), "data_model_name", s(m, "data_name_cn"), "data_model_id", s(m, "data_id"),
                        "data_source_region", s(m, "data_source_region"), "data_external_color", m.getAsJsonArray("exterior").get(0).getAsString(),
                        "data_interior_color", m.getAsJsonArray("interior").get(0).getAsString(), "data_price", s(m, "data_price"),
                        "data_min_price", s(m, "data_price"), "data_car_amount", "1", "data_model_param_item", s(m, "data_items"), "data_image_list", copy(m.get("data_image_list")));
                add("cars", c);
            }
            return ok();
        });

        // ---------------------------------------------------------- contacts and shops
        r("GET /cloud/commons/dealerContactsList", r -> arr(where("accounts", a -> s(a, "dealer_id").equals(r.dealerId()) && "DEALER_CONTACT".equals(s(a, "user_type")))
                .stream().map(a -> obj("data_id", s(a, "data_id"), "data_mobile", s(a, "mobile"), "data_name", s(a, "contact_name"), "data_title", s(a, "title")))
                .collect(Collectors.toList())));
        r("GET /cloud/commons/shopDealerList", r -> arr(where("accounts", a -> s(a, "dealer_id").equals(r.dealerId()) && "SHOP_MANAGER".equals(s(a, "user_type")))
                .stream().map(a -> obj("data_id", s(a, "data_id"), "data_contact_phone", s(a, "mobile"), "data_contact_name", s(a, "contact_name"),
                        "data_dealer_name", s(a, "shop_name"), "data_dealer_address", s(a, "shop_address"))).collect(Collectors.toList())));
        r("POST /cloud/commons/addDealerContact", r -> {
            editorCheck(r);
            if (find("accounts", "mobile", r.b("mobile")) != null) throw new Err("1005", "该手机号已存在");
            add("accounts", obj("data_id", nid("A"), "mobile", r.b("mobile"), "user_type", "DEALER_CONTACT", "dealer_id", r.dealerId(),
                    "contact_name", r.b("name"), "title", r.b("title"), "data_is_editor_contact", "0", "data_is_audit_vehicle_source", "0", "data_is_special_car_payment", "0"));
            return ok();
        });
        r("POST /cloud/commons/updateDealerContact", r -> {
            JsonObject a = contact(r, r.b("id"));
            JsonObject other = find("accounts", "mobile", r.b("mobile"));
            if (other != null && other != a) throw new Err("1005", "该手机号已存在");
            a.addProperty("mobile", r.b("mobile"));
            a.addProperty("contact_name", r.b("name"));
            a.addProperty("title", r.b("title"));
            return ok();
        });
        r("DELETE /cloud/commons/deleteDealerContact/", r -> {
            JsonObject a = contact(r, r.param);
            remove("accounts", a);
            TOKENS.values().removeIf(id -> id.equals(s(a, "data_id")));
            return ok();
        });

        // ---------------------------------------------------------- shop dynamics, mini program, watermark
        r("GET /cloud/dealer/dealerDynamicList", r -> arr(page(newest(where("dynamics", d -> s(d, "data_dealer_id").equals(r.dealerId()))), r).stream()
                .map(d -> dynamicView(d)).collect(Collectors.toList())));
        r("GET /cloud/dealer/dealerDynamicInfo", r -> dynamicView(dynamic(r, r.q("dynamicId"))));
        r("POST /cloud/dealer/saveDealerDynamic", r -> {
            JsonObject d = r.b("data_id").isEmpty() || "0".equals(r.b("data_id")) ? null : dynamic(r, r.b("data_id"));
            if (d == null) add("dynamics", d = obj("data_id", nid("DY"), "data_dealer_id", r.dealerId()));
            d.addProperty("data_content", r.b("data_content"));
            d.add("data_image_url", urls(r.b("data_image_url")));
            d.addProperty("time", System.currentTimeMillis());
            return ok();
        });
        r("DELETE /cloud/dealer/deleteDealerDynamic", r -> {
            remove("dynamics", dynamic(r, r.q("dynamicId")));
            return ok();
        });
        r("POST /cloud/cloudMiniAppManage/getAndSaveMiniAppShopFrontPageInfo", r -> {
            JsonObject front = r.dealer().getAsJsonObject("front");
            if ("update".equals(r.b("data_request_type"))) merge(front, r.b(), "data_request_type", "TIPS");
            JsonObject out = view("front", front);
            out.addProperty("data_request_type", r.b("data_request_type"));
            return out;
        });
        r("GET /cloud/cloudMiniAppManage/getDealerTrafficPicture", r -> obj("data_dealer_traffic_pictures",
                arr(newest(where("trafficPictures", p -> s(p, "dealer_id").equals(r.dealerId()))).stream()
                        .map(p -> obj("id", s(p, "id"), "imageUrl", s(p, "imageUrl"), "createTimeFormat", date(time(p), "yyyy-MM-dd HH:mm"))).collect(Collectors.toList()))));
        r("POST /cloud/cloudMiniAppManage/saveDealerTrafficPicture", r -> {
            String id = r.b("data_dealer_traffic_picture_id"), url = r.b("data_dealer_traffic_picture");
            if (id.isEmpty() || "0".equals(id)) {
                for (JsonElement u : urls(url)) add("trafficPictures", obj("id", nid("TP"), "dealer_id", r.dealerId(), "imageUrl", u.getAsString(), "time", System.currentTimeMillis()));
                return ok();
            }
            JsonObject p = find("trafficPictures", "id", id);
            if (p == null || !s(p, "dealer_id").equals(r.dealerId())) throw new Err("1006", "图片不存在");
            if (url.isEmpty()) remove("trafficPictures", p);
            else p.addProperty("imageUrl", url);
            return ok();
        });
        r("GET /cloud/commons/imageWatermark", r -> obj("data_image_watermark", s(r.dealer(), "data_image_watermark")));
        r("POST /cloud/commons/imageWatermark", r -> {
            r.dealer().addProperty("data_image_watermark", r.b("data_image_watermark"));
            return ok();
        });

        // ---------------------------------------------------------- orders and payment
        r("GET /cloud/order/list", r -> obj("paymentList", arr(orders(o -> "car".equals(s(o, "kind")) && s(o, "buyer").equals(r.dealerId()))),
                "soldList", arr(orders(o -> "car".equals(s(o, "kind")) && s(o, "seller").equals(r.dealerId())))));
        r("GET /cloud/payment/list", r -> arr(orders(o -> "car".equals(s(o, "kind")) && s(o, "buyer").equals(r.dealerId()))));
        r("GET /cloud/payment/specialCarList", r -> arr(orders(o -> "special".equals(s(o, "kind")) && s(o, "buyer").equals(r.dealerId()))));
        H aliPay = r -> createOrder(r, false), wxPay = r -> createOrder(r, true);
        r("POST /cloud/payment/aliPay", aliPay);
        r("POST /cloud/payment/wxAppPay", wxPay);
        r("GET /cloud/payment/query", r -> {
            JsonObject o = order(r, r.q("out_trade_no"));
            return obj("data_out_trade_no", s(o, "data_out_trade_no"), "data_payment_id", s(o, "data_id"), "data_payment_status", s(o, "data_payment_status"),
                    "data_trade_order_status", s(o, "data_trade_order_status"), "data_car_amount", s(find("cars", "data_id", s(o, "car_id")), "data_car_amount"));
        });
        r("POST /cloud/payment/close", r -> {
            JsonObject o = order(r, r.body == null ? "" : r.body.getAsString());
            if ("NEW".equals(s(o, "data_trade_order_status"))) o.addProperty("data_trade_order_status", "CANCEL");
            return ok();
        });
        r("GET /cloud/order/orderLogistics", r -> {
            List<JsonObject> mine = where("logistics", l -> s(l, "dealer_id").equals(r.q("dealer_id", r.dealerId())));
            String stage = r.q("logistics_stage", "");
            if (stage.isEmpty()) stage = STAGES.stream().filter(st -> mine.stream().anyMatch(l -> st.equals(s(l, "data_logistics_stage")))).findFirst().orElse("DISTRIBUTION");
            String st = stage;
            JsonObject out = obj("data_first_stage", stage, "data_dealer_id", r.q("dealer_id", r.dealerId()),
                    "data_order_list", arr(page(mine.stream().filter(l -> st.equals(s(l, "data_logistics_stage"))).map(l -> view("logistics", l)).collect(Collectors.toList()), r)));
            for (String k : STAGES) out.addProperty("data_" + k.toLowerCase(), String.valueOf(mine.stream().filter(l -> k.equals(s(l, "data_logistics_stage"))).count()));
            return out;
        });
        H domestic = r -> obj("data_dealer_allowance_order_info", arr(page(newest(where("domestic", d -> s(d, "dealer_id").equals(r.dealerId()))), r).stream().map(d -> {
            JsonObject v = view("domestic", d);
            v.addProperty("data_created_time", date(time(d), "yyyy-MM-dd"));
            v.addProperty("data_transaction_time", date(time(d), "yyyy-MM-dd"));
            return v;
        }).collect(Collectors.toList())));
        r("GET /cloud/order/dealerAllowanceOrderInfo", domestic);
        r("GET /cloud/order/dealerAllowanceOrderInfoVar2", domestic);

        // ---------------------------------------------------------- group buying (拼团)
        r("GET /cloud/spell/spellCarList", r -> arr(page(all("spellCars"), r).stream().map(sp -> {
            JsonObject v = view("spell", sp);
            v.addProperty("data_status", left(sp) > 0 ? "ACTIVE" : "END");
            v.addProperty("data_spell_date", date(sp.get("end").getAsLong(), "yyyy-MM-dd HH:mm"));
            v.addProperty("data_created_time", date(time(sp), "yyyy-MM-dd HH:mm"));
            return v;
        }).collect(Collectors.toList())));
        r("GET /cloud/spell/spellCarInfo", r -> {
            JsonObject sp = spell(r.q("carId"));
            JsonArray img = sp.getAsJsonArray("data_image_url");
            String first = img.size() > 0 ? img.get(0).getAsString() : "";
            return obj("id", s(sp, "data_id"), "brandName", s(sp, "data_brand_name"), "modelName", s(sp, "data_model_name"), "modelParamItem", s(sp, "data_model_param_item"),
                    "externalColor", s(sp, "data_external_color"), "interiorColor", s(sp, "data_interior_color"), "price", s(sp, "data_price"),
                    "spellPrice", s(sp, "data_spell_price"), "spellEarnestRmb", s(sp, "data_spell_earnest_rmb"), "carAmount", s(sp, "data_car_amount"),
                    "chaAmount", String.valueOf(cha(sp)), "countDown", String.valueOf(left(sp)), "sourceRegion", s(sp, "data_source_region"),
                    "comment", s(sp, "data_comment"), "dealerName", s(dealer(s(sp, "dealer_id")), "data_dealer_name"), "firstImageUrl", first,
                    "shareImageUrl", first, "imageUrl", img);
        });
        H spellPay = r -> {
            JsonObject sp = spell(r.b("carId"));
            int count = num(r.b("count"));
            if (left(sp) <= 0) throw new Err("5004", "拼团已结束");
            if (count < 1 || count > num(s(sp, "data_car_amount")) - sold(sp)) throw new Err("5001", "库存不足");
            String no = "T" + nid("");
            add("spellOrders", obj("id", nid("SO"), "spell_id", s(sp, "data_id"), "dealer_id", r.dealerId(), "count", count, "data_out_trade_no", no, "status", "NEW"));
            return payResult(no, count * dbl(s(sp, "data_spell_earnest_rmb")), r.b("spbill_create_ip"));
        };
        r("POST /cloud/payment/spellAliPay", spellPay);
        r("POST /cloud/payment/spellWxAppPay", spellPay);
        r("GET /cloud/payment/spellQuery", r -> {
            JsonObject so = find("spellOrders", "data_out_trade_no", r.q("out_trade_no"));
            if (so == null || !s(so, "dealer_id").equals(r.dealerId())) throw new Err("1006", "订单不存在");
            JsonObject sp = spell(s(so, "spell_id"));
            // a paid order the remaining stock no longer covers fails (the deposit goes back)
            if ("PAID".equals(s(so, "status")) && sold(sp) > num(s(sp, "data_car_amount"))) so.addProperty("status", "FAILED");
            String st = s(so, "status");
            return obj("data_dealer_id", s(so, "dealer_id"), "data_out_trade_no", s(so, "data_out_trade_no"), "data_spellGroup_id", s(so, "spell_id"),
                    "data_payment_status", "NEW".equals(st) ? "WAIT_BUYER_PAY" : "PAID".equals(st) ? "TRADE_SUCCESS" : "TRADE_CLOSED",
                    "data_trade_order_status", "NEW".equals(st) ? "NEW" : "PAID".equals(st) ? "SUCCESS" : "FAILED");
        });
        r("GET /cloud/spell/spellOrderList", r -> arr(page(where("spellOrders", so -> s(so, "dealer_id").equals(r.dealerId()) && "PAID".equals(s(so, "status"))), r)
                .stream().map(so -> {
                    JsonObject sp = spell(s(so, "spell_id")), d = dealer(s(sp, "dealer_id"));
                    JsonArray img = sp.getAsJsonArray("data_image_url");
                    String st = cha(sp) <= 0 ? "SUCCESS" : left(sp) <= 0 ? "CANCEL" : "WAITING";
                    return obj("id", s(so, "id"), "data_status", st, "data_brand_name", s(sp, "data_brand_name"), "data_model_name", s(sp, "data_model_name"),
                            "data_dealer_name", s(d, "data_dealer_name"), "data_dealer_phone", s(find("accounts", "dealer_id", s(d, "data_id")), "mobile"),
                            "data_order_car_amount", s(so, "count"), "data_cha_amount", String.valueOf(Math.max(0, cha(sp))),
                            "data_payment_amount", money(num(s(so, "count")) * dbl(s(sp, "data_spell_earnest_rmb"))), "data_spell_car_amount", s(sp, "data_spell_car_amount"),
                            "data_group_car_amount", String.valueOf(sold(sp)), "data_car_amount", s(sp, "data_car_amount"), "data_format_price", wan(s(sp, "data_price")),
                            "data_format_spell_price", wan(s(sp, "data_spell_price")), "data_count_down", String.valueOf(left(sp)),
                            "data_first_image_url", img.size() > 0 ? img.get(0).getAsString() : "", "data_share_image_url", img.size() > 0 ? img.get(0).getAsString() : "");
                }).collect(Collectors.toList())));
    }

    // ---------------------------------------------------------------- helpers

    static Object log(String kind, Backend.Req r) {
        add("logs", obj("kind", kind, "account", s(r.acc, "data_id"), "body", r.b(), "time", System.currentTimeMillis()));
        return ok();
    }

    static boolean like(JsonObject o, String field, String v) {
        return v == null || v.isEmpty() || s(o, field).contains(v);
    }

    static boolean own(JsonObject c, Backend.Req r) {
        return c != null && s(c, "dealer_id").equals(r.dealerId());
    }

    static JsonObject car(String id) {
        JsonObject c = find("cars", "data_id", id);
        if (c == null) throw new Err("1006", "车源不存在");
        return c;
    }

    static List<JsonObject> newest(List<JsonObject> l) {
        l.sort(Comparator.comparingLong(o -> -time(o)));
        return l;
    }

    static List<JsonObject> cars(Predicate<JsonObject> p, Backend.Req r) {
        return newest(where("cars", p)).stream().map(c -> carView(c, r)).collect(Collectors.toList());
    }

    static JsonObject carView(JsonObject c, Backend.Req r) {
        JsonObject v = view("car", c), d = dealer(s(c, "dealer_id"));
        v.addProperty("data_dealer_name", s(d, "data_dealer_name"));
        if (s(c, "data_dealer_code").isEmpty()) v.addProperty("data_dealer_code", s(d, "data_dealer_code"));
        v.add("data_image_url", copy(v.get("data_image_list")));
        v.addProperty("data_is_image_url", v.getAsJsonArray("data_image_list").size() > 0 ? "1" : "0");
        v.addProperty("data_is_update", own(c, r) ? "1" : "0");
        v.addProperty("data_created_time", date(time(c), "yyyy-MM-dd HH:mm"));
        return v;
    }

    static JsonObject copyCar(JsonObject c, Backend.Req r, String type, String price) {
        JsonObject n = copy(c).getAsJsonObject();
        for (String k : new String[]{"data_id", "dealer_id", "creator", "time", "data_status", "data_car_type", "data_price", "data_dealer_code"}) n.remove(k);
        merge(n, obj("data_id", nid("C"), "dealer_id", r.dealerId(), "creator", s(r.acc, "data_id"), "time", System.currentTimeMillis(),
                "data_status", "ACTIVE", "data_car_type", type, "data_price", price, "data_car_order_id", s(c, "data_id")));
        add("cars", n);
        return n;
    }

    /** Own cars, and special-price cars for an account that audits them. */
    static boolean may(JsonObject c, Backend.Req r) {
        return own(c, r) || "TALDABEX".equals(s(c, "data_car_type")) && "1".equals(s(r.acc, "data_is_audit_vehicle_source"));
    }

    static void setStatus(JsonObject c, Backend.Req r, String status) {
        if (!may(c, r)) throw new Err("1003", "无权操作该车源");
        if ("DELETE".equals(status)) remove("cars", c);
        else c.addProperty("data_status", status);
    }

    /** Cars of the dealer's sub-accounts (all of them for managers, own ones for a sub-account). */
    static List<JsonObject> shopCars(Backend.Req r) {
        boolean contact = "DEALER_CONTACT".equals(s(r.acc, "user_type"));
        return cars(c -> own(c, r) && !"TALDABEX".equals(s(c, "data_car_type")) && (contact ? s(c, "creator").equals(s(r.acc, "data_id"))
                : "DEALER_CONTACT".equals(s(find("accounts", "data_id", s(c, "creator")), "user_type"))), r);
    }

    static JsonObject byStatus(List<JsonObject> cars) {
        String[] names = {"data_active_car_source_list", "data_waiting_audit_car_source_list", "data_audit_rejected_car_source_list", "data_inActive_car_source_list"};
        JsonObject out = new JsonObject();
        for (int i = 0; i < names.length; i++) {
            String st = STATUSES.get(i);
            out.add(names[i], arr(cars.stream().filter(c -> st.equals(s(c, "data_status"))).collect(Collectors.toList())));
        }
        return out;
    }

    static List<JsonObject> brands(Predicate<JsonObject> p) {
        return where("brands", p).stream().map(b -> obj("data_id", s(b, "data_id"), "data_name_cn", s(b, "data_name_cn"),
                "data_first_letter", s(b, "data_first_letter"), "data_image_url_app", s(b, "data_image_url_app"))).collect(Collectors.toList());
    }

    static List<JsonObject> models(Predicate<JsonObject> p) {
        return where("models", p);
    }

    static JsonObject brandOf(JsonObject model) {
        return find("brands", "data_id", s(find("series", "data_id", s(model, "series_id")), "brand_id"));
    }

    static JsonObject model(String id) {
        JsonObject m = find("models", "data_id", id);
        if (m == null) throw new Err("1006", "车型不存在");
        return m;
    }

    /** Series of a brand that have a matching model, grouped by their region type. */
    static JsonArray seriesGroups(String brandId, String groupField, Predicate<JsonObject> modelFilter) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject se : where("series", x -> s(x, "brand_id").equals(brandId)))
            if (!models(m -> s(m, "series_id").equals(s(se, "data_id")) && modelFilter.test(m)).isEmpty())
                groups.computeIfAbsent(s(se, "region_type"), k -> new JsonArray()).add(obj("data_id", s(se, "data_id"), "data_name_cn", s(se, "data_name_cn")));
        JsonArray out = new JsonArray();
        groups.forEach((k, l) -> out.add(obj(groupField, k, "data_series_list", l)));
        return out;
    }

    static JsonObject modelView(JsonObject m, Backend.Req r) {
        JsonObject v = view("model", m);
        v.remove("exterior");
        v.remove("interior");
        if (!s(m, "data_guide_price").isEmpty())
            v.addProperty("data_price_change_value", money(dbl(s(m, "data_price")) - dbl(s(m, "data_guide_price"))));
        else v.addProperty("data_price_change_value", "");
        v.addProperty("data_is_image_url", v.getAsJsonArray("data_image_list").size() > 0 ? "1" : "0");
        JsonArray prices = new JsonArray();
        for (JsonObject q : where("quotes", q -> s(q, "model_id").equals(s(m, "data_id"))))
            prices.add(obj("data_id", s(q, "data_id"), "data_dealer_name", s(dealer(s(q, "dealer_id")), "data_dealer_name"), "data_price", s(q, "data_price"),
                    "data_province", s(q, "data_province"), "data_price_change_value", money(dbl(s(q, "data_price")) - dbl(s(m, "data_price"))),
                    "data_is_delete", s(q, "dealer_id").equals(r.dealerId()) ? "1" : "0"));
        v.add("data_price_list", prices);
        return v;
    }

    static void editorCheck(Backend.Req r) {
        if (!"1".equals(s(r.acc, "data_is_editor_contact"))) throw new Err("1003", "没有编辑子账号的权限");
    }

    static JsonObject contact(Backend.Req r, String id) {
        editorCheck(r);
        JsonObject a = find("accounts", "data_id", id);
        if (a == null || !s(a, "dealer_id").equals(r.dealerId()) || !"DEALER_CONTACT".equals(s(a, "user_type"))) throw new Err("1006", "子账号不存在");
        return a;
    }

    static JsonObject dynamic(Backend.Req r, String id) {
        JsonObject d = find("dynamics", "data_id", id);
        if (d == null || !s(d, "data_dealer_id").equals(r.dealerId())) throw new Err("1006", "动态不存在");
        return d;
    }

    static JsonObject dynamicView(JsonObject d) {
        return obj("data_id", s(d, "data_id"), "data_dealer_id", s(d, "data_dealer_id"), "data_content", s(d, "data_content"),
                "data_image_url", copy(d.get("data_image_url")), "data_updated_time", date(time(d), "yyyy-MM-dd HH:mm"));
    }

    static List<JsonObject> orders(Predicate<JsonObject> p) {
        return newest(where("orders", o -> p.test(o) && !"NEW".equals(s(o, "data_trade_order_status")))).stream().map(o -> {
            JsonObject c = find("cars", "data_id", s(o, "car_id")), v = view("order", c == null ? new JsonObject() : c);
            for (String k : new String[]{"dealer_id", "creator", "data_status", "data_price", "data_image_list", "time"}) v.remove(k);
            merge(v, o);
            JsonObject seller = find("accounts", "dealer_id", s(o, "seller")), buyer = find("accounts", "dealer_id", s(o, "buyer"));
            String price = c == null ? "" : s(c, "data_price");
            boolean tal = c != null && "TALDABEX".equals(s(c, "data_car_type"));
            merge(v, obj("data_car_amount", s(o, "data_buy_car_amount"), "data_created", date(time(o), "yyyy-MM-dd HH:mm"),
                    "data_taldabex_price", tal ? price : "", "data_inventory_price", tal ? "" : price, "data_sales_price", price,
                    "data_sales_name", s(seller, "contact_name"), "data_sales_phone", s(seller, "mobile"), "data_sales_shop", s(dealer(s(o, "seller")), "data_dealer_name"),
                    "data_contact_name", s(buyer, "contact_name"), "data_contact_phone", s(buyer, "mobile"),
                    "data_image_url", c == null ? new JsonArray() : copy(c.get("data_image_list"))));
            return v;
        }).collect(Collectors.toList());
    }

    static JsonObject order(Backend.Req r, String outTradeNo) {
        JsonObject o = find("orders", "data_out_trade_no", outTradeNo);
        if (o == null || !s(o, "buyer").equals(r.dealerId())) throw new Err("1006", "订单不存在");
        return o;
    }

    static JsonObject createOrder(Backend.Req r, boolean wx) {
        JsonObject c = car(r.b("data_id"));
        int count = num(r.b("count"));
        if (!"ACTIVE".equals(s(c, "data_status"))) throw new Err("5004", "车源已下架");
        if (count < 1 || count > num(s(c, "data_car_amount"))) throw new Err("5001", "库存不足");
        String no = "T" + nid("");
        double earnest = s(c, "data_earnest_rmb").isEmpty() ? 2000 : dbl(s(c, "data_earnest_rmb"));
        add("orders", obj("data_out_trade_no", no, "data_id", nid("O"), "car_id", s(c, "data_id"), "buyer", r.dealerId(), "seller", s(c, "dealer_id"),
                "kind", "car", "data_trade_order_status", "NEW", "data_payment_status", "WAIT_BUYER_PAY",
                "data_buy_car_amount", String.valueOf(count), "data_payment_amount", money(count * earnest), "time", System.currentTimeMillis()));
        return payResult(no, count * earnest, r.b("spbill_create_ip"));
    }

    /** Both pay answers at once: Alipay's order string and WeChat's prepay fields (each bean reads its own). */
    static JsonObject payResult(String no, double amount, String ip) {
        // An Alipay app order string also carries the app id, method, charset, timestamp, biz
        // content and an RSA sign, and a WeChat prepay id comes from WeChat's unified order call
        // with a sign over its parameters; here the order string holds only three fields, the
        // prepay id is built from the trade number and the sign is random hex, so neither payment
        // SDK would accept these for a real payment.
        return obj("data_out_trade_no", no, "data_order_info", "out_trade_no=" + no + "&total_amount=" + money(amount) + "&subject=定金",
                "data_prepay_id", "wx" + no, "data_noncestr", Long.toHexString(RND.nextLong()), "data_time_stamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Long.toHexString(RND.nextLong()));
    }

    static JsonObject spell(String id) {
        JsonObject sp = find("spellCars", "data_id", id);
        if (sp == null) throw new Err("1006", "拼团车源不存在");
        return sp;
    }

    static int sold(JsonObject sp) {
        return where("spellOrders", so -> s(so, "spell_id").equals(s(sp, "data_id")) && "PAID".equals(s(so, "status"))).stream().mapToInt(so -> num(s(so, "count"))).sum();
    }

    static int cha(JsonObject sp) {
        return num(s(sp, "data_spell_car_amount")) - sold(sp);
    }

    static long left(JsonObject sp) {
        return Math.max(0, (sp.get("end").getAsLong() - System.currentTimeMillis()) / 1000);
    }
}
