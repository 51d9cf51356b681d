package app.hotwords;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.welrovan.android.hotwords.HotwordsSdk",
   f = "HotwordsSdk.kt",
   l = {309, 313, 318},
   m = "updateConfigIfNeeded"
)
public final class UpdateConfigContinuation extends ContinuationImpl {
   public Object result;

   public int label;

   public final HotwordsSdk owner;

   public HotwordsSdk sdk;

   public UpdateConfigContinuation(HotwordsSdk owner, Continuation<? super UpdateConfigContinuation> completion) {
      super((Continuation)completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this call as a resumption, so the config update
      // (refreshConfigKey) continues from the saved label.
      this.label |= Integer.MIN_VALUE;
      return HotwordsSdk.INSTANCE.refreshConfigKey(this);
   }
}
