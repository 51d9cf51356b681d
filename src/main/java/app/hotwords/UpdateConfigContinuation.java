package app.hotwords;

import hi.d_2;
import ji.c_2;
import ji.e;

@e(
   c = "com.welrovan.android.hotwords.HotwordsSdk",
   f = "HotwordsSdk.kt",
   l = {309, 313, 318},
   m = "updateConfigIfNeeded"
)
public final class UpdateConfigContinuation extends c_2 {
   public Object result;

   public int label;

   public final HotwordsSdk owner;

   public HotwordsSdk sdk;

   public UpdateConfigContinuation(HotwordsSdk owner, d_2<? super UpdateConfigContinuation> completion) {
      super((d_2)completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this call as a resumption, so updateConfigIfNeeded continues
      // from the saved label.
      this.label |= Integer.MIN_VALUE;
      return HotwordsSdk.updateConfigIfNeeded(this.owner, this);
   }
}
