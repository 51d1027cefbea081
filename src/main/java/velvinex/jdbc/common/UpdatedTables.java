/*
 * Collects changes per table, keyed by table id, and merges repeated reports for the same id into
 * a single TableChanges entry. TableChanges also acts as a table listener: each RecordEvent passed
 * to recordChanged is appended to its operations list. Merging ORs the insert, update and delete
 * flags, adds the inserted-row counts and appends the other entry's operations. getAllTables
 * copies the current keys into a new Vector, so later changes to the map do not affect a list
 * already returned.
 */
package velvinex.jdbc.common;

import com.syroZo.RecordEvent;
import com.syroZo.SQLTableListener;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class UpdatedTables {
    /**
     * Starts with every flag false, a count of zero and no operations; the outer class or a
     * listener caller fills it in.
     */
    public class TableChanges implements SQLTableListener {
        public boolean inserted;
        public boolean updated;
        public boolean deleted;
        public int rowInsertedCount;
        public Vector operations;

        public TableChanges() {
            this.inserted = false;
            this.updated = false;
            this.deleted = false;
            this.rowInsertedCount = 0;
            this.operations = new Vector();
        }

        /**
         * Once set, a flag stays set. Counts add up, so 3 merged with 2 gives 5. The other entry's
         * operations go after the existing ones in their own order, and the argument itself is not
         * changed.
         */
        void mergeChanges(TableChanges updatedTable) {
            this.inserted |= updatedTable.inserted;
            this.updated |= updatedTable.updated;
            this.deleted |= updatedTable.deleted;
            this.rowInsertedCount += updatedTable.rowInsertedCount;

            for (int i = 0; i < updatedTable.operations.size(); i++) {
                this.operations.add(updatedTable.operations.get(i));
            }
        }

        public void recordChanged(RecordEvent event) throws Exception {
            this.operations.add(event);
        }
    }

    private Hashtable tables = new Hashtable();

    /**
     * For an id's first report, the given object itself is stored, so later merges change that
     * same instance. Hashtable throws NullPointerException for a null id or a null changes value.
     */
    public void addChangedTable(String tableId, TableChanges changes) {
        if (this.tables.containsKey(tableId)) {
            ((TableChanges) this.tables.get(tableId)).mergeChanges(changes);
        }
        else {
            this.tables.put(tableId, changes);
        }
    }

    public void removeChangedTable(String tableId) {
        this.tables.remove(tableId);
    }

    /**
     * Returns null when no changes were recorded for the id or the id was removed.
     */
    public TableChanges getTableChanges(String tableId) {
        return ((TableChanges)this.tables.get(tableId));
    }

    /**
     * Keys come out in Hashtable enumeration order, which has no fixed ordering.
     */
    public Vector getAllTables() {
        Vector vct = new Vector();
        Enumeration keys = tables.keys();

        while (keys.hasMoreElements()) {
            vct.add(keys.nextElement());
        }

        return (vct);
    }

    public void clearChanges() {
        this.tables.clear();
    }
}
