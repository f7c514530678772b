/* Stand-in for the transport runtime's JobService: each started job is finished from a worker thread. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService
import dispatch.DispatchRunnable

class JobInfoSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        Thread(DispatchRunnable(0, this, params)).start()
        return true
    }

    override fun onStopJob(params: JobParameters) = true
}
