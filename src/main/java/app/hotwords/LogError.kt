package app.hotwords

import com.app.retrofit.network.response.IFailure

/** The failure handler of a tracking-URL hit, paired with LogAction: the failure is dropped. */
class LogError(s: String) : (IFailure) -> Unit {
    override fun invoke(failure: IFailure) {
    }
}
