/*
 * Describes one change to a record: an id, the operation code (INSERTED, UPDATED or DELETED) and
 * the new record. The four-argument constructor also keeps the record as it was before the change.
 * The is* methods compare operation against these codes, so any other int makes all three false.
 */
package com.syroZo;

public class RecordEvent{

    public final static int INSERTED = 0;
    public final static int UPDATED = 1;
    public final static int DELETED = 2;

	private int id=-1;
	private Record rec=null;
	private Record oldRec=null;
    private int operation;

	public RecordEvent(int id,Record rec,int operation) {
		this.id=id;
		this.rec=rec;
		this.operation = operation;
	}
	public RecordEvent(int id,Record oldRec,Record newRec,int operation) {
		this.id=id;
		this.rec=newRec;
		this.oldRec=oldRec;
		this.operation = operation;
	}
	public int getID(){
		return id;
	}
	public int getOperation(){
		return operation;
	}

	public Record getRec() {
		return this.rec;
	}
	public boolean isUpdated(){
		return this.operation==UPDATED;
	}
	public boolean isDeleted(){
		return this.operation==DELETED;
	}
	public boolean isInserted(){
		return this.operation==INSERTED;
	}

	/**
	 * Record before the change, null if none was given
	 */
	public Record getOldRec() {
		return this.oldRec;
	}

}
