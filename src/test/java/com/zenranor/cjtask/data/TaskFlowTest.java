package com.zenranor.cjtask.data;

import static com.zenranor.cjtask.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenranor.cjtask.TestSupport;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.BaseResult;
import com.zenranor.cjtask.entity.ClassfyCpaListResult;
import com.zenranor.cjtask.entity.ClassfyCpaResult;
import com.zenranor.cjtask.entity.TaskCpaResult;
import com.zenranor.cjtask.entity.TaskLingQuResult;
import com.zenranor.cjtask.entity.TaskStatusResult;
import com.zenranor.cjtask.entity.UploadImageResult;
import com.zenranor.cjtask.entity.UserTaskResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskFlowTest {

    @Test
    public void classifiesListDetailReceiveCommitAndCancel() throws Exception {
        TestSupport.login();
        HttpData http = HttpData.getInstance();

        ClassfyCpaResult classifies = call(o -> http.getClassfy(o));
        assertEquals("注册", classifies.data.getClassifies().get(1).title);
        ClassfyCpaListResult list = call(o -> http.getClassfyListById(o, "" + classifies.data.getClassifies().get(1).id));
        ClassfyCpaListResult.TasksCpaBean first = list.data.getTasks().get(0);
        assertEquals(2, list.data.getTasks().size());
        assertEquals(101, first.getId());
        assertEquals("green", first.getTags().get(0).getColor().getValue());
        ClassfyCpaResult cpl = call(o -> http.getCplClassfy(o));
        ClassfyCpaListResult cplList = call(o -> http.getCplClassfyListById(o, "" + cpl.data.getClassifies().get(0).id));
        assertEquals(201, cplList.data.getTasks().get(0).getId());

        TaskCpaResult detail = call(o -> http.getTaskCpaById(o, "101"));
        assertTrue(detail.getData().isIs_can_receive());
        assertNull(detail.getData().getUser_task());
        assertEquals(20, detail.getData().getTask().getSurplus_stock());

        assertEquals(200, TestSupport.<TaskLingQuResult>call(o -> http.receiveTaskCpa(o, "101")).getCode());
        TaskLingQuResult again = call(o -> http.receiveTaskCpa(o, "101"));
        assertEquals(400, again.getCode());
        assertFalse(again.message.isEmpty());
        detail = call(o -> http.getTaskCpaById(o, "101"));
        TaskCpaResult.UserTaskBean userTask = detail.getData().getUser_task();
        assertFalse(detail.getData().isIs_can_receive());
        assertEquals(1, userTask.getStatus());
        assertTrue(userTask.getTime_limit() > 0 && userTask.getTime_limit() <= 1800);
        assertEquals(19, detail.getData().getTask().getSurplus_stock());

        // 提交项未填写完整时不能提交
        List<TaskCpaResult.CommitBean> items = detail.getData().getTask().getCommit_messages();
        String userTaskId = "" + userTask.getId();
        items.get(0).setDesc("13900000009");
        assertEquals(400, TestSupport.<BaseResult>call(o -> http.commitTaskCpa(o, userTaskId, items)).getCode());

        File image = File.createTempFile("shot", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, '\r', '\n'});
        UploadImageResult upload = call(o -> http.uploadTaskCImage(o, "city58task", image));
        String path = upload.getData().getPath();
        assertTrue(path.startsWith("/uploads/city58task/"));
        assertEquals(9, Files.size(Paths.get("target", path)));
        items.get(1).setDesc(path);
        assertEquals(200, TestSupport.<BaseResult>call(o -> http.commitTaskCpa(o, userTaskId, items)).getCode());
        detail = call(o -> http.getTaskCpaById(o, "101"));
        assertEquals(5, detail.getData().getUser_task().getStatus());

        TaskStatusResult statuses = call(o -> http.getTaskStatus(o));
        assertEquals("审核中", statuses.data.getStatuses().get(2).getTitle());
        UserTaskResult reviewing = call(o -> http.getUsersTasks(o, "5", 1));
        UserTaskResult.UserTaskBean mine = reviewing.getData().getUser_tasks().get(0);
        assertEquals(1, reviewing.getData().getUser_tasks().size());
        assertEquals(101, mine.getTask().getId());
        assertEquals("审核中", mine.getStatus_name());
        assertEquals("1.50", mine.getAmount());
        assertEquals(2, TestSupport.<UserTaskResult>call(o -> http.getUsersTasks(o, "0", 1)).getData().getUser_tasks().size());
        assertTrue(TestSupport.<UserTaskResult>call(o -> http.getUsersTasks(o, "0", 2)).getData().getUser_tasks().isEmpty());

        assertEquals(200, TestSupport.<TaskLingQuResult>call(o -> http.cancelTaskCpa(o, userTaskId)).getCode());
        detail = call(o -> http.getTaskCpaById(o, "101"));
        assertEquals(3, detail.getData().getUser_task().getStatus());
        assertTrue(detail.getData().isIs_can_receive());
        assertEquals(20, detail.getData().getTask().getSurplus_stock());
    }
}
