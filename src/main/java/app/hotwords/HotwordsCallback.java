/*
 * Receives either the loaded hotword list or the exception that stopped loading.
 */
package app.hotwords;

import com.welrovan.android.hotwords.data.models.Hotword;

import java.util.ArrayList;

public interface HotwordsCallback {
   void onSuccess(ArrayList<Hotword> hotwords);

   void onError(Exception error);
}
