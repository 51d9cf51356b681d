/*
 * Keeps event entries by key along with the highest sequence and timestamp seen, a Version state,
 * and a two-sided index of group-to-item references. Adding or removing items changes both index
 * sides with the same reference. The owner's listener is told about each key only after the whole
 * index update is done.
 */
package app.events;

import app.collection.SortedItemMap;
import app.collection.SortedItemSet;
import app.index.ReferenceIndex;
import app.model.ItemKey;
import app.model.Version;

import java.util.HashMap;
import java.util.Iterator;

public final class EventStore implements EventRepository {
   public final HashMap entriesByKey = new HashMap();
   public final ReferenceIndex index = new ReferenceIndex();
   /**
    * Starts at Version.INITIAL and changes only through setState.
    */
   public Version state;
   public final EventHost owner;
   public int maxSequence;
   public long maxTimestamp;

   public EventStore(EventHost owner) {
      this.owner = owner;
      this.state = Version.INITIAL;
      this.maxSequence = 0;
      this.maxTimestamp = 0L;
   }

   @Override
   public final void putEntry(EventEntry entry) {
      // A new entry with the same key replaces the old one, but the maxima below only rise. With
      // maxSequence 7 and an entry of sequence 5, maxSequence stays 7.
      this.entriesByKey.put(entry.key, entry);
      int currentSequence = this.maxSequence;
      int sequence = entry.sequence;
      if (sequence > currentSequence) {
         this.maxSequence = sequence;
      }

      long currentTimestamp = this.maxTimestamp;
      long timestamp = entry.timestamp;
      if (timestamp > currentTimestamp) {
         this.maxTimestamp = timestamp;
      }

   }

   @Override
   public final void addItems(SortedItemSet keys, int groupId) {
      ReferenceIndex index = this.index;
      Iterator iterator = keys.iterator();

      while(iterator.hasNext()) {
         ItemKey key = (ItemKey)iterator.next();
         // One reference object is inserted into both primary and secondary, so the two sides stay
         // in step. Each side is then reassigned with the set the insert produced.
         GeoWeatherSource reference = new GeoWeatherSource(groupId, key);
         SortedItemSet set = (SortedItemSet)index.primary;
         SortedItemMap map = set.map;
         SortedItemMap inserted = map.insert(reference);
         SortedItemSet updated = set;
         // A new set is only built when the insert changed the map.
         if (inserted != map) {
            updated = new SortedItemSet(inserted);
         }

         index.primary = updated;
         set = (SortedItemSet)index.secondary;
         map = set.map;
         inserted = map.insert(reference);
         updated = set;
         if (inserted != map) {
            updated = new SortedItemSet(inserted);
         }

         index.secondary = updated;
      }

      // Notifications are sent in a second pass, so every listener call sees the index with all
      // keys already added.
      ItemListener listener = this.owner.listener;
      Iterator keyIterator = keys.iterator();

      while(keyIterator.hasNext()) {
         listener.onItemAdded((ItemKey)keyIterator.next());
      }

   }

   @Override
   public final void removeItems(SortedItemSet keys, int groupId) {
      ReferenceIndex index = this.index;
      Iterator iterator = keys.iterator();

      while(iterator.hasNext()) {
         ItemKey key = (ItemKey)iterator.next();
         // The reference is rebuilt from groupId and key just as in addItems and removed from both
         // sides. Each side is reassigned with the result of remove.
         GeoWeatherSource reference = new GeoWeatherSource(groupId, key);
         index.primary = ((SortedItemSet)index.primary).remove(reference);
         index.secondary = ((SortedItemSet)index.secondary).remove(reference);
      }

      ItemListener listener = this.owner.listener;
      Iterator keyIterator = keys.iterator();

      while(keyIterator.hasNext()) {
         listener.onItemRemoved((ItemKey)keyIterator.next());
      }

   }

   @Override
   public final int getMaxSequence() {
      return this.maxSequence;
   }

   @Override
   public final Version getState() {
      return this.state;
   }

   @Override
   public final void setState(Version state) {
      this.state = state;
   }
}
