import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The record-store calls of loadp and savep. A record holds its string in UTF-8, which keeps
 * every char that createparam and createkeys write.
 */
public class RS {
    public static RecordStore j(String name) throws RecordStoreException {
        // Creates the store when it does not exist, so a first run reads an empty store.
        return RecordStore.openRecordStore(name, true);
    }

    public static int j(RecordStore store) throws RecordStoreException {
        return store.getNumRecords();
    }

    public static byte[] j(RecordStore store, int recId) throws RecordStoreException {
        // Record IDs in a record store start at 1.
        return store.getRecord(recId);
    }

    public static void L(RecordStore store, String data, int recId) throws Exception {
        byte[] bytes = data.getBytes("UTF-8");
        // setRecord needs the record to exist already; the overload below adds it.
        store.setRecord(recId, bytes, 0, bytes.length);
    }

    public static void L(RecordStore store, String data) throws Exception {
        byte[] bytes = data.getBytes("UTF-8");
        store.addRecord(bytes, 0, bytes.length);
    }
}
