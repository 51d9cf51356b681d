package app.tokens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

/**
 * Provides a token, which can be read, invalidated or fetched.
 */
public interface TokenProvider {
  @NonNull Task<String> fetchToken();
  void invalidate();
  @Nullable String getToken();
}
