/*
 * Contract for a store of DocumentBatch actions: lookup by id, index or key set, creation from an
 * ActionSource, removal and confirmation, plus a token that can be read and replaced. Lookups by
 * id or by index may return null.
 */
package app.events;

import androidx.annotation.Nullable;

import app.batch.DocumentBatch;
import app.interop.ActionSource;

import com.google.protobuf.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface DispatchService {
   @Nullable
   DocumentBatch getActionById(int id);

   @Nullable
   DocumentBatch getActionByIndex(int index);

   j_2 getToken();

   void reset();

   void setToken(j_2 token);

   DocumentBatch createAction(ActionSource source, ArrayList items, List extraItems);

   ArrayList getActionsByKeys(Set keys);

   void removeAction(DocumentBatch batch);

   void confirmAction(DocumentBatch batch, j_2 token);

   List<DocumentBatch> getAllActions();

   void start();
}
