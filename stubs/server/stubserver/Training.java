/*
 * The server stand-in's endpoints for training tasks, exams and the enterprise diagnosis.
 * A training package (trains) holds resources (documents and videos), exercise and exam banks; a task
 * (train_tasks) gives a package to members (train_task_users) until its end time. Progress comes from
 * the members' resource tracks (resource_tracks), scores from their answers (train_answers).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.Tasks.number;
import static stubserver.Tasks.text;

final class Training {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private Training() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        server.on("train-lists", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject train : store.where("trains", t -> text(t, "company_id").equals(text(call.user(), "company_id")))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "title", "cover", "nickname"}) {
                    row.add(field, train.get(field));
                }
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("train-task-create", true, call -> {
            if (call.param("title").trim().isEmpty() || call.param("description").trim().isEmpty()) {
                throw new StubServer.ApiError("1001", "任务标题和详情不能为空");
            }
            JsonObject train = train(store, call, call.param("train_id"));
            long end = time(call.param("end_time"));
            if (end <= System.currentTimeMillis()) {
                throw new StubServer.ApiError("1001", "任务结束时间不能早于任务发布时间");
            }
            Set<String> userIds = new LinkedHashSet<>();
            for (String id : call.param("user_ids").replace("[", "").replace("]", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    store.ofCompany("users", "id", id.trim(), call.user(), "员工不存在");
                    userIds.add(id.trim());
                }
            }
            if (userIds.isEmpty()) {
                throw new StubServer.ApiError("1001", "请选择任务成员");
            }
            JsonObject task = new JsonObject();
            task.addProperty("company_id", text(call.user(), "company_id"));
            task.addProperty("user_id", text(call.user(), "id"));
            task.addProperty("train_id", text(train, "id"));
            task.addProperty("title", call.param("title").trim());
            task.addProperty("description", call.param("description").trim());
            task.addProperty("end_time", call.param("end_time"));
            task.addProperty("created_at", format(System.currentTimeMillis()));
            store.add("train_tasks", task);
            for (String id : userIds) {
                JsonObject member = new JsonObject();
                member.addProperty("task_id", text(task, "id"));
                member.addProperty("user_id", id);
                member.addProperty("submitted_at", "");
                store.add("train_task_users", member);
            }
            return null;
        });
        server.on("train-task-userlists", true, call -> {
            boolean finished = "2".equals(call.param("task_status"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject member : store.where("train_task_users", m -> text(m, "user_id").equals(text(call.user(), "id")))) {
                if (finished != "1".equals(status(store, member))) {
                    JsonObject row = taskRow(store, task(store, text(member, "task_id")));
                    row.addProperty("id", text(member, "id"));
                    rows.add(row);
                }
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("train-task-adminlists", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject task : store.where("train_tasks", t -> text(t, "user_id").equals(text(call.user(), "id")))) {
                rows.add(taskRow(store, task));
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("train-task-userinfo", true, call -> {
            JsonObject member = store.get("train_task_users", "id", call.param("id"), "培训任务不存在");
            if (!text(member, "user_id").equals(text(call.user(), "id"))) {
                throw new StubServer.ApiError("1001", "培训任务不存在");
            }
            return progress(store, member);
        });
        server.on("train-task-adminuserinfo", true, call -> {
            JsonObject task = companyTask(store, call, call.param("task_id"));
            for (JsonObject member : members(store, task)) {
                if (text(member, "user_id").equals(call.param("user_id"))) {
                    return progress(store, member);
                }
            }
            throw new StubServer.ApiError("1001", "该员工不在此培训任务中");
        });
        server.on("train-task-submit", true, call -> {
            JsonObject member = store.get("train_task_users", "id", call.param("user_task_id"), "培训任务不存在");
            if (!text(member, "user_id").equals(text(call.user(), "id"))) {
                throw new StubServer.ApiError("1001", "培训任务不存在");
            }
            String status = status(store, member);
            if ("2".equals(status)) {
                throw new StubServer.ApiError("1001", "培训任务已提交");
            }
            if ("3".equals(status)) {
                throw new StubServer.ApiError("1001", "培训任务已结束，不能提交");
            }
            member.addProperty("submitted_at", format(System.currentTimeMillis()));
            return null;
        });
        server.on("train-task-admininfo", true, call -> {
            JsonObject task = companyTask(store, call, call.param("train_task_id"));
            JsonObject train = store.get("trains", "id", text(task, "train_id"), "培训课程不存在");
            List<JsonObject> members = members(store, task);
            JsonObject info = new JsonObject();
            JsonObject trainInfo = new JsonObject();
            trainInfo.add("id", train.get("id"));
            trainInfo.add("title", train.get("title"));
            info.add("train", trainInfo);
            JsonObject taskInfo = new JsonObject();
            taskInfo.add("description", task.get("description"));
            info.add("task", taskInfo);
            JsonArray resources = new JsonArray();
            for (JsonElement element : train.getAsJsonArray("resources")) {
                JsonObject resource = element.getAsJsonObject();
                int done = 0;
                for (JsonObject member : members) {
                    done += resourceProgress(store, text(member, "user_id"), resource) >= 1 ? 1 : 0;
                }
                JsonObject row = new JsonObject();
                row.add("title", resource.get("title"));
                row.add("type", resource.get("type"));
                row.addProperty("user_num", String.valueOf(members.size()));
                row.addProperty("done_count", String.valueOf(done));
                resources.add(row);
            }
            info.add("resources", resources);
            JsonArray exercises = new JsonArray();
            for (JsonElement element : train.getAsJsonArray("exercises")) {
                JsonObject bank = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("bank_id", bank.get("id"));
                row.add("title", bank.get("title"));
                row.addProperty("user_num", String.valueOf(members.size()));
                row.addProperty("done_count", String.valueOf(finished(store, task, bank).size()));
                exercises.add(row);
            }
            info.add("exercises", exercises);
            info.add("exams", train.get("exams"));
            return info;
        });
        server.on("admin-exams-rank", true, call -> {
            JsonObject task = companyTask(store, call, call.param("task_id"));
            JsonObject train = store.get("trains", "id", text(task, "train_id"), "培训课程不存在");
            JsonObject info = new JsonObject();
            if (train.getAsJsonArray("exams").size() == 0) {
                return info;
            }
            JsonObject bank = train.getAsJsonArray("exams").get(0).getAsJsonObject();
            List<JsonObject> answers = finished(store, task, bank);
            answers.sort((a, b) -> Double.compare(score(b), score(a)));
            int members = members(store, task).size();
            JsonObject result = new JsonObject();
            result.addProperty("task_id", text(task, "id"));
            result.add("bank_title", bank.get("title"));
            result.add("task_end_time", task.get("end_time"));
            result.addProperty("done_num", String.valueOf(answers.size()));
            result.addProperty("un_done_num", String.valueOf(members - answers.size()));
            result.addProperty("percent", (members == 0 ? 0 : answers.size() * 100 / members) + "%");
            info.add("result", result);
            JsonArray up = new JsonArray();
            JsonArray down = new JsonArray();
            for (JsonObject answer : answers) {
                JsonObject user = store.get("users", "id", text(answer, "user_id"), "用户不存在");
                JsonObject row = new JsonObject();
                row.add("user_id", user.get("id"));
                row.add("avatar", user.get("avatar"));
                row.add("nickname", user.get("nickname"));
                row.add("total_score", answer.get("score"));
                if (up.size() < 3) {
                    up.add(row.deepCopy());
                }
                row.add("position", user.get("position"));
                down.add(row);
            }
            JsonObject rank = new JsonObject();
            rank.add("exams_up", up);
            rank.add("exams_down", down);
            info.add("answer_rank", rank);
            return info;
        });
        server.on("exams-center-lists", true, call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject member : store.where("train_task_users", m -> text(m, "user_id").equals(text(call.user(), "id")))) {
                JsonObject task = task(store, text(member, "task_id"));
                JsonObject train = store.get("trains", "id", text(task, "train_id"), "培训课程不存在");
                for (JsonElement element : train.getAsJsonArray("exams")) {
                    rows.add(examRow(store, task, element.getAsJsonObject(), text(member, "user_id")));
                }
            }
            return Store.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("resource-track-add", true, call -> {
            JsonObject track = new JsonObject();
            track.addProperty("user_id", text(call.user(), "id"));
            for (String field : new String[]{"event_type", "model_type", "object_id", "play_start_time", "play_end_time", "play_schedule_time"}) {
                track.addProperty(field, call.param(field));
            }
            track.addProperty("created_at", format(System.currentTimeMillis()));
            store.add("resource_tracks", track);
            return null;
        });
        server.on("train-courses-recommend", true, call -> {
            List<JsonObject> courses = store.all("courses");
            courses.sort((a, b) -> Integer.compare(number(text(b, "study_num")), number(text(a, "study_num"))));
            JsonArray rows = new JsonArray();
            for (JsonObject course : courses.subList(0, Math.min(4, courses.size()))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "author_id", "title", "intro", "cover", "price", "study_num", "click", "is_hot", "is_push",
                        "created_at", "course_num", "author_position", "is_subject", "status", "author_name", "course_lists_id"}) {
                    if (course.has(field)) {
                        row.add(field, course.get(field));
                    }
                }
                rows.add(row);
            }
            return rows;
        });
    }

    private static JsonObject task(Store store, String id) {
        return store.get("train_tasks", "id", id, "培训任务不存在");
    }

    /** The task with that id in the caller's company. */
    private static JsonObject companyTask(Store store, StubServer.Call call, String id) {
        JsonObject task = task(store, id);
        if (!text(task, "company_id").equals(text(call.user(), "company_id"))) {
            throw new StubServer.ApiError("1001", "培训任务不存在");
        }
        return task;
    }

    private static JsonObject train(Store store, StubServer.Call call, String id) {
        JsonObject train = store.get("trains", "id", id, "培训课程不存在");
        if (!text(train, "company_id").equals(text(call.user(), "company_id"))) {
            throw new StubServer.ApiError("1001", "培训课程不存在");
        }
        return train;
    }

    private static List<JsonObject> members(Store store, JsonObject task) {
        return store.where("train_task_users", m -> text(m, "task_id").equals(text(task, "id")));
    }

    /** 1 in progress, 2 submitted, 3 ended without being submitted. */
    private static String status(Store store, JsonObject member) {
        if (!text(member, "submitted_at").isEmpty()) {
            return "2";
        }
        return time(text(task(store, text(member, "task_id")), "end_time")) <= System.currentTimeMillis() ? "3" : "1";
    }

    /** A task as the lists show it, with its publisher and how many members submitted. */
    private static JsonObject taskRow(Store store, JsonObject task) {
        JsonObject publisher = store.get("users", "id", text(task, "user_id"), "用户不存在");
        JsonObject train = store.get("trains", "id", text(task, "train_id"), "培训课程不存在");
        int done = 0;
        List<JsonObject> members = members(store, task);
        for (JsonObject member : members) {
            done += "2".equals(status(store, member)) ? 1 : 0;
        }
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "title", "description", "created_at"}) {
            row.add(field, task.get(field));
        }
        row.add("nickname", publisher.get("nickname"));
        row.add("avatar", publisher.get("avatar"));
        row.add("train_cover", train.get("cover"));
        row.addProperty("done_num", String.valueOf(done));
        row.addProperty("undone_num", String.valueOf(members.size() - done));
        return row;
    }

    /** One member's progress on the task: state, time left, resources, exercises and exams. */
    private static JsonObject progress(Store store, JsonObject member) {
        JsonObject task = task(store, text(member, "task_id"));
        JsonObject train = store.get("trains", "id", text(task, "train_id"), "培训课程不存在");
        String userId = text(member, "user_id");
        String status = status(store, member);
        JsonObject info = new JsonObject();
        info.addProperty("id", text(member, "id"));
        info.addProperty("task_id", text(task, "id"));
        info.add("title", task.get("title"));
        info.add("description", task.get("description"));
        info.add("end_time", task.get("end_time"));
        info.add("user_name", store.get("users", "id", text(task, "user_id"), "用户不存在").get("nickname"));
        info.addProperty("status_key", status);
        info.addProperty("status_value", "1".equals(status) ? "进行中" : "2".equals(status) ? "已完成" : "未完成");
        info.addProperty("is_overtime", "3".equals(status) ? "1" : "0");
        info.addProperty("distance_end_time", String.valueOf(Math.max(0, (time(text(task, "end_time")) - System.currentTimeMillis()) / 1000)));
        JsonArray resources = new JsonArray();
        double sum = 0;
        int total = 0;
        int unwatched = 0;
        for (JsonElement element : train.getAsJsonArray("resources")) {
            JsonObject resource = element.getAsJsonObject();
            double progress = resourceProgress(store, userId, resource);
            int duration = Integer.parseInt(text(resource, "duration"));
            sum += progress;
            total += duration;
            unwatched += (int) Math.round(duration * (1 - progress));
            JsonObject row = new JsonObject();
            for (String field : new String[]{"resource_id", "title", "type", "url"}) {
                row.add(field, resource.get(field));
            }
            row.addProperty("duration_time", duration > 0 ? length(duration) : "文档");
            row.addProperty("watch_process_num", String.valueOf(progress));
            row.addProperty("watch_process", Math.round(progress * 100) + "%");
            row.addProperty("is_done", progress >= 1 ? "1" : "0");
            resources.add(row);
        }
        double overall = resources.size() == 0 ? 0 : sum / resources.size();
        info.add("resources", resources);
        info.addProperty("watch_process_num", String.valueOf(overall));
        info.addProperty("watch_process", Math.round(overall * 100) + "%");
        info.addProperty("total_time", length(total));
        info.addProperty("never_watch_time", length(unwatched));
        JsonArray exercises = new JsonArray();
        for (JsonElement element : train.getAsJsonArray("exercises")) {
            exercises.add(bankRow(element.getAsJsonObject(), answer(store, task, element.getAsJsonObject(), userId)));
        }
        info.add("exercises", exercises);
        JsonArray exams = new JsonArray();
        for (JsonElement element : train.getAsJsonArray("exams")) {
            exams.add(bankRow(element.getAsJsonObject(), answer(store, task, element.getAsJsonObject(), userId)));
        }
        info.add("exams", exams);
        return info;
    }

    /**
     * How much of a resource the user has taken in, from 0 to 1: a video by the furthest position
     * played against its length, a document once it has been opened in the previewer.
     */
    private static double resourceProgress(Store store, String userId, JsonObject resource) {
        int duration = Integer.parseInt(text(resource, "duration"));
        double progress = 0;
        for (JsonObject track : store.where("resource_tracks", t -> text(t, "user_id").equals(userId)
                && text(t, "object_id").equals(text(resource, "resource_id")))) {
            if (duration <= 0) {
                return 1;
            }
            if ("play".equals(text(track, "event_type"))) {
                try {
                    progress = Math.max(progress, Math.min(1, Integer.parseInt(text(track, "play_schedule_time")) / (double) duration));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return progress;
    }

    /** The user's answer sheet of a bank in the task, or null. */
    private static JsonObject answer(Store store, JsonObject task, JsonObject bank, String userId) {
        for (JsonObject answer : store.where("train_answers", a -> text(a, "task_id").equals(text(task, "id")) && text(a, "user_id").equals(userId))) {
            if (text(answer, "banks_id").equals(text(bank, "id"))) {
                return answer;
            }
        }
        return null;
    }

    /** The finished answer sheets of a bank in the task. */
    private static List<JsonObject> finished(Store store, JsonObject task, JsonObject bank) {
        return store.where("train_answers", a -> text(a, "task_id").equals(text(task, "id"))
                && text(a, "banks_id").equals(text(bank, "id")) && "3".equals(text(a, "status")));
    }

    /** A bank with the user's answer sheet: status 0 not started, 1 answering, 3 finished. */
    private static JsonObject bankRow(JsonObject bank, JsonObject answer) {
        JsonObject row = new JsonObject();
        row.add("id", bank.get("id"));
        row.add("title", bank.get("title"));
        row.add("to_do_time", bank.get("to_do_time"));
        row.addProperty("answer_id", answer == null ? "" : text(answer, "id"));
        row.addProperty("answer_status", answer == null ? "0" : text(answer, "status"));
        row.addProperty("total_score", answer == null ? "0" : text(answer, "score"));
        row.addProperty("question_created_at", answer == null ? "" : text(answer, "created_at"));
        return row;
    }

    /** An exam of a task as the exam centre lists it for the user, with the user's rank among the finished. */
    private static JsonObject examRow(Store store, JsonObject task, JsonObject bank, String userId) {
        JsonObject answer = answer(store, task, bank, userId);
        String status = answer == null ? "0" : "3".equals(text(answer, "status")) ? "2" : "1";
        List<JsonObject> members = members(store, task);
        JsonObject row = new JsonObject();
        row.addProperty("id", text(task, "id") + "-" + text(bank, "id"));
        row.addProperty("train_task_id", text(task, "id"));
        row.add("banks_id", bank.get("id"));
        row.add("banks_title", bank.get("title"));
        row.addProperty("answer_id", answer == null ? "" : text(answer, "id"));
        row.addProperty("status_key", status);
        row.addProperty("status_value", "0".equals(status) ? "未开始" : "1".equals(status) ? "进行中" : "已完成");
        row.addProperty("task_created_at", text(task, "created_at"));
        row.add("task_user_name", store.get("users", "id", text(task, "user_id"), "用户不存在").get("nickname"));
        row.addProperty("task_user_count", String.valueOf(members.size()));
        if ("2".equals(status)) {
            int rank = 1;
            for (JsonObject other : finished(store, task, bank)) {
                rank += score(other) > score(answer) ? 1 : 0;
            }
            row.add("exam_fraction", answer.get("score"));
            row.addProperty("exam_rank", String.valueOf(rank));
            row.add("exam_time", answer.get("used_time"));
            row.addProperty("exam_is_pass", score(answer) >= Double.parseDouble(text(bank, "pass_score")) ? "1" : "0");
        } else {
            row.addProperty("exam_fraction", "0");
            row.addProperty("exam_rank", "-");
            row.add("exam_time", bank.get("to_do_time"));
            row.addProperty("exam_is_pass", "0");
        }
        return row;
    }

    private static double score(JsonObject answer) {
        return Double.parseDouble(text(answer, "score"));
    }

    /** Seconds as minutes and seconds, e.g. 90 gives 01:30. */
    private static String length(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat(TIME).parse(text).getTime();
        } catch (ParseException e) {
            throw new StubServer.ApiError("1001", "时间格式错误");
        }
    }

    private static String format(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }
}
