/*
 * Job service that keeps one periodic job registered with JobScheduler. schedule() registers job
 * id 0 with a 15-minute period only when no job with that id is pending, and each run hands its
 * work to the StartupManager executor and reports itself finished at once.
 */
package email.home.allmail.launcher.alive;

import startup.StartupManager;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.app.job.JobService;

import androidx.compose.ui.viewinterop.qQqq99qq_2;

public class PermanentJobService extends JobService {

    public static final int DEFAULT_STATE = 0;

    /** Schedules the keep-alive job every 15 minutes, unless it is scheduled already. */
    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // A pending job with this id means repeated calls return here instead of rescheduling and
        // resetting the period.
        if (scheduler.getPendingJob(DEFAULT_STATE) != null) return;
        // DEFAULT_STATE doubles as the job id; the period is 15 × 60 × 1000 = 900,000 ms.
        scheduler.schedule(new JobInfo.Builder(DEFAULT_STATE, new ComponentName(context, PermanentJobService.class))
                .setPeriodic(15 * 60 * 1000L)
                .build());
    }

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        StartupManager.getInstance().executor.execute(new qQqq99qq_2(this, 5));
        // False marks the job as done at once, so the work left on the executor is not tracked by
        // the scheduler and jobFinished need not be called.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        // False asks for no reschedule when the system stops the job.
        return false;
    }
}
