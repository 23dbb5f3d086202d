/*
 * Stores messages in an SQLite database of four tables: MESSAGE, MESSAGE_PART,
 * TEXT_MESSAGE_CONTACT and SITUATION_AWARENESS_MESSAGE_REQUEST. A message's timestamp field
 * doubles as its MESSAGE_ID row key, and part, contact and location rows point back to it through
 * their PARENT, MESSAGE and MESSAGE_ID columns. saveMessage writes a message and then its
 * children, inserting rows whose id is 0 and updating the rest. loadMessages rebuilds each message
 * with its parts, contacts and location, and adds it to the MessengerManager folder named by its
 * stored ordinal. Enum fields are stored as ordinals and read back by indexing the value arrays,
 * so reordering any enum changes what stored rows mean.
 */
package app.messenger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.messenger.model.DistanceFilter;
import app.messenger.model.MessageCompleteness;
import app.messenger.model.MessageDirection;
import app.messenger.model.MessageEncoding;
import app.messenger.model.MessageReadStatus;
import app.messenger.model.MessageType;
import app.messenger.model.MessengerFolder;
import app.messenger.model.TextMessageContactLookup;
import app.messenger.model.TextMessageContactType;
import app.messenger.model.TimeWindow;
import device.r7.status.MessageStatus;
import messaging.ContentPart;
import messaging.DecodedLocationMessage;
import messaging.IncomingMessagePart;
import messaging.LocationMessage;
import messaging.Message;
import messaging.MessagePart;
import messaging.TextMessage;
import messaging.TextMessageContact;

import java.util.ArrayList;
import java.util.Date;

public class MessageDatabase extends SQLiteOpenHelper {

	/**
	 * The database file name is fixed; SQLiteOpenHelper compares the given version with the stored
	 * one to decide whether onCreate or onUpgrade runs on first open.
	 */
	public MessageDatabase(Context context, int version) {
		super(context, "CONNECT-DB.DB", null, version);
	}

	
	
	
	/**
	 * Builds the current schema, including the ENCODING and ACT_ID columns and the location table
	 * that onUpgrade adds to older databases; IF NOT EXISTS lets each statement run against tables
	 * that already exist.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// create table sql query
			db.execSQL(
					"CREATE TABLE IF NOT EXISTS `TEXT_MESSAGE_CONTACT` ( "
							+ "`TEXT_MESSAGE_CONTACT_ID`\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
							+ " `MESSAGE`\tINTEGER,"
							+ " `NAME`\tTEXT,"
							+ " `ADDRESS`\tTEXT,"
							+ " `TYPE`\tINTEGER,"
							+ " `LOOKUP`\tINTEGER"
							+ " ); "


			);
			// create table sql query
			db.execSQL(
					"CREATE TABLE IF NOT EXISTS `MESSAGE_PART` ( "
							+ "`MESSAGE_PART_ID`\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
							+ "`PARENT`\tINTEGER NOT NULL, "
							+ "`CREATED`\tINTEGER, "
							+ "`MESSAGE_ID`\tINTEGER, "
							+ "`DATA`\tBLOB, "
							+ "`SEQUENECE`\tINTEGER, "
							+ "`STATUS`\tINTEGER "
							+ ");"


			);


			// create table sql query
			db.execSQL(
					"CREATE TABLE IF NOT EXISTS `MESSAGE` ( "
							+ "`MESSAGE_ID`\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
							+ "`TYPE`\tINTEGER NOT NULL, "
							+ "`DIRECTION`\tINTEGER, "
							+ "`STATUS`\tINTEGER, "
							+ "`READ_STATUS`\tINTEGER, "
							+ "`COMPLETENESS`\tINTEGER, "
							+ "`CONVERSATION`\tINTEGER, "
							+ "`DATA`\tBLOB, "
							+ "`RECEIVED`\tINTEGER, "
							+ "`FOLDER`\tINTEGER NOT NULL, "
							+ "`ENCODING`\tINTEGER DEFAULT 0, "
							+ "`ACT_ID`\tTEXT DEFAULT NULL "
							+ "); "


			);
			// create table sql query
			db.execSQL(
					"CREATE TABLE IF NOT EXISTS `SITUATION_AWARENESS_MESSAGE_REQUEST` " 
							+"(`MESSAGE_ID` INTEGER NOT NULL PRIMARY KEY,"
							+ " `LATITUDE`   REAL,"
							+ " `LONGITUDE`  REAL,"
							+ " `DISTANCE`   INTEGER,"
							+ " `TIME`       INTEGER"
							+ " );");

		}catch (SQLException e){
			e.toString();
		}			
	}



	/**
	 * A null message does nothing; otherwise the message row and every part and contact row keyed
	 * by its timestamp are removed, and the location row only when the message is a
	 * LocationMessage.
	 */
	public void deleteMessage(Message message) {
		if (message != null) {
			SQLiteDatabase database = this.getReadableDatabase();

			database.delete("MESSAGE", "MESSAGE_ID=" + message.getTimestamp(),
					null);
			database.delete("MESSAGE_PART", "PARENT=" + message.getTimestamp(),
					null);
			database.delete("TEXT_MESSAGE_CONTACT", "MESSAGE=" + message.getTimestamp(),
					null);
			if (message instanceof LocationMessage) {
				database.delete("SITUATION_AWARENESS_MESSAGE_REQUEST", "MESSAGE_ID=" + message.getTimestamp(),
						null);
			} 
		}

	}

	/**
	 * Load all stored messages into the messenger folders
	 * 
	 */
	public void loadMessages() {

		// Reads every message, highest MESSAGE_ID first, and appends each one to a folder list
		// without clearing the folders beforehand.
		SQLiteDatabase database = this.getReadableDatabase();
		Cursor c = database
				.query("MESSAGE",
						new String[] { "MESSAGE_ID", "TYPE", "DIRECTION",
							"STATUS", "READ_STATUS", "COMPLETENESS", "RECEIVED", "CONVERSATION", "FOLDER", "ENCODING", "ACT_ID" },
							null, null, null, null, "MESSAGE_ID DESC", null);

		while (c.moveToNext()) {
			// Column indexes follow the projection order above, so index 9 is ENCODING and 10 is
			// ACT_ID. The encoding is read first because the factory needs it to pick the message
			// class; a stored 0 selects the first MessageEncoding constant.
			MessageEncoding encoding = MessageEncoding.cloneValues()[c.getInt(9)];
			Message message = MessageFactory.createMessage(MessageType.cloneValues()[c.getInt(1)], encoding);
			message.setTimestamp(c.getLong(0));
			message.setDirection(MessageDirection.cloneValues()[c.getInt(2)]);
			message.setStatus(MessageStatus.copyValues()[c.getInt(3)]);
			message.setReadStatus(MessageReadStatus.cloneValues()[c.getInt(4)]);
			message.setCompleteness(MessageCompleteness.cloneValues()[c
			                                                         .getInt(5)]);
			message.setDate(new Date(c.getLong(6)));
			// CONVERSATION holds the value saveMessage took from getMessageId, read back as a
			// short.
			message.setMessageId(c.getShort(7));

			message.setEncoding(encoding);
			// saveMessage writes getText into ACT_ID, so the text comes back from that column.
			message.setText(c.getString(10));
			
			ArrayList<Message> folder;
			// Rows whose FOLDER ordinal matches none of the three folders are still fully built
			// below, with parts, contacts and location, but are not added to any list.
			if(c.getInt(8) == MessengerFolder.MessengerFolderInbox.ordinal()){
				
				folder = MessengerManager.getInstance().getInbox();
				folder.add(message);
			}
			else if(c.getInt(8) == MessengerFolder.MessengerFolderOutbox.ordinal()){
				folder = MessengerManager.getInstance().getOutbox();
				folder.add(message);
			}
			else if(c.getInt(8) == MessengerFolder.MessengerFolderSent.ordinal()){
				folder = MessengerManager.getInstance().getSentItems();
				folder.add(message);
			}

			// Parts are ordered by the SEQUENECE column, spelled as in the schema. The part class
			// is chosen from the message type: ContentPart for text, IncomingMessagePart for
			// decoded location, plain MessagePart otherwise.
			Cursor part = database.query("MESSAGE_PART", 
					new String[] {"MESSAGE_PART_ID","PARENT", "CREATED", "MESSAGE_ID", "DATA", "SEQUENECE", "STATUS"},
					"PARENT="+message.getTimestamp(), null, null, null, "SEQUENECE", null);
			while (part.moveToNext()) {
				MessagePart messagePart;
				if (message instanceof TextMessage){
					messagePart = new ContentPart(part.getBlob(4));
				}
				else if(message instanceof DecodedLocationMessage){
					messagePart = new IncomingMessagePart(part.getBlob(4));
				}
				else {
					messagePart = new MessagePart(part.getBlob(4));
				}
				
				// Putting the row id in the part's timestamp makes a later saveMessage update this
				// row instead of inserting a copy.
				messagePart.setTimestamp(part.getLong(0));
				messagePart.setMessage(message);
				messagePart.setCreatedDate(new Date(part.getLong(2)));
				
				// The part's MESSAGE_ID column holds its part id, not its parent; the parent link
				// is PARENT.
				messagePart.setPartId(part.getShort(3));
				messagePart.setPartNumber(part.getShort(5));
				messagePart.setStatus(MessageStatus.copyValues()[part.getInt(6)]);
				
				// The part goes into the message at the slot given by its stored sequence number.
				message.setPart(messagePart, messagePart.getPartNumber());
			}
			part.close();

			if (message instanceof TextMessage){

				// Ordering by the AUTOINCREMENT id returns contacts in the order they were first
				// inserted.
				Cursor contacts = database.query("TEXT_MESSAGE_CONTACT", 
						new String[] {"TEXT_MESSAGE_CONTACT_ID","NAME", "ADDRESS", "TYPE", "LOOKUP"},
						"MESSAGE="+message.getTimestamp(), null, null, null, "TEXT_MESSAGE_CONTACT_ID", null);


				while(contacts.moveToNext()){


					messaging.TextMessageContact cont = new messaging.TextMessageContact();

					// Keeping the row id on the contact lets saveMessage update it in place.
					cont.setId(contacts.getLong(0));
					cont.setName(contacts.getString(1));
					cont.setAddress(contacts.getString(2));
					cont.setType(TextMessageContactType.cloneValues()[contacts.getInt(3)]);
					cont.setLookup(TextMessageContactLookup.cloneValues()[contacts.getInt(4)]);

					((TextMessage)message).getContacts().add(cont);

				}
				contacts.close();

			}
			// A failure while reading the location is printed and does not stop the outer loop, so
			// the remaining messages still load.
			try {
				//Does this message have location?
				if(message instanceof LocationMessage){
					Cursor location = database.query("SITUATION_AWARENESS_MESSAGE_REQUEST", 
							new String[] {"MESSAGE_ID" ,"LATITUDE", "LONGITUDE", "DISTANCE","TIME"},
							"MESSAGE_ID="+message.getTimestamp(), null, null, null, null, null);


					// MESSAGE_ID is the primary key of this table, so the loop sees at most one
					// row.
					while (location.moveToNext()) {
						LocationMessage lm = ((LocationMessage) message);
						lm.setLatitude(location.getDouble(1));
						lm.setLongitude(location.getDouble(2));
						lm.setDistance(DistanceFilter.cloneValues()[location.getInt(3)]);
						lm.setTime(TimeWindow.cloneValues()[location.getInt(4)]);
					}

					location.close();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		c.close();

	}

	/**
	 * Empties the four message tables but keeps the tables themselves; the race tables created in
	 * onUpgrade are left untouched.
	 */
	public void deleteAllMessages() {
		SQLiteDatabase database = this.getWritableDatabase();
		database.delete("MESSAGE", null, null);
		database.delete("MESSAGE_PART", null, null);
		database.delete("TEXT_MESSAGE_CONTACT", null, null);
		database.delete("SITUATION_AWARENESS_MESSAGE_REQUEST", null, null);
	}

	/**
	 * Save a message, its parts, contacts and location in the database
	 * 
	 * @param message
	 * @param folder
	 */
	public void saveMessage(Message message, MessengerFolder folder) {
		// A null message is ignored; the StringBuilder line below builds a string that nothing
		// uses.
		if (message != null) {
			new StringBuilder().append("updateTextMessage ").append(message);

			SQLiteDatabase database = this.getReadableDatabase();

			ContentValues values = new ContentValues();
			// Each enum is stored as its ordinal, which loadMessages turns back into a constant by
			// array index.
			values.put("TYPE", MessageFactory.getMessageType(message).ordinal());
			values.put("DIRECTION", message.getDirection().ordinal());
			values.put("STATUS", message.getStatus().ordinal());
			values.put("READ_STATUS", message.getReadStatus().ordinal());
			values.put("COMPLETENESS", message.getCompleteness().ordinal());
			values.put("RECEIVED", message.getDate().getTime());
			values.put("CONVERSATION", message.getMessageId());
			values.put("FOLDER", folder.ordinal());
			values.put("ENCODING", message.getEncoding().ordinal());
			values.put("ACT_ID", message.getText());

			// A timestamp of 0 marks a message that has never been saved. The row id from insert
			// becomes the timestamp, so this has to happen before the children below, which copy
			// it as their parent key. SQLiteDatabase.insert returns -1 on error, and that value
			// would then be stored as the timestamp.
			if (message.getTimestamp() == 0) {
				message.setTimestamp(database.insert("MESSAGE", null, values));
			} else {
				database.update("MESSAGE", values, "MESSAGE_ID=" + message.getTimestamp(), null);
			}

			// Parts follow the same rule as the message: a part timestamp of 0 means insert, and
			// any other value is the MESSAGE_PART_ID to update.
			for (MessagePart currentPart : (ArrayList<MessagePart>) message.getParts()) {
				ContentValues partValues = new ContentValues();
				partValues.put("PARENT", message.getTimestamp());
				partValues.put("CREATED", currentPart.getCreatedDate().getTime());
				partValues.put("MESSAGE_ID", currentPart.getPartId());
				partValues.put("DATA", currentPart.getData());
				partValues.put("SEQUENECE", currentPart.getPartNumber());
				partValues.put("STATUS", currentPart.getStatus().ordinal());

				if (currentPart.getTimestamp() == 0) {
					currentPart.setTimestamp(database.insert("MESSAGE_PART", null, partValues));

				} else {
					database.update("MESSAGE_PART", partValues,
							"MESSAGE_PART_ID=" + currentPart.getTimestamp(), null);
				}
			}

			if (message instanceof TextMessage){

				// Contacts use their id the same way, 0 meaning insert and anything else the
				// TEXT_MESSAGE_CONTACT_ID to update.
				for (TextMessageContact messageContact : ((TextMessage)message).getContacts()) {

					ContentValues contactsValues = new ContentValues();
					contactsValues.put("MESSAGE", message.getTimestamp());
					contactsValues.put("NAME", messageContact.getName());
					contactsValues.put("ADDRESS", messageContact.getAddress());
					contactsValues.put("TYPE", messageContact.getType().ordinal());
					contactsValues.put("LOOKUP", messageContact.getLookup().ordinal());

					if (messageContact.getId() == 0) {
						messageContact.setId(database.insert("TEXT_MESSAGE_CONTACT", null, contactsValues));

					} else {
						database.update("TEXT_MESSAGE_CONTACT", contactsValues,
								"TEXT_MESSAGE_CONTACT_ID=" + messageContact.getId(), null);
					}

				}

			}
			// The location row is keyed by the message timestamp assigned above. CONFLICT_REPLACE
			// on that primary key means repeated saves overwrite the one row instead of failing.
			if(message instanceof LocationMessage){
				LocationMessage locMess = (LocationMessage) message;
				ContentValues locationValues = new ContentValues();

				locationValues.put("MESSAGE_ID", locMess.getTimestamp());
				locationValues.put("LATITUDE", locMess.getLatitude());
				locationValues.put("LONGITUDE", locMess.getLongitude());
				locationValues.put("DISTANCE", locMess.getDistance().ordinal());
				locationValues.put("TIME", locMess.getTime().ordinal());

				database.insertWithOnConflict("SITUATION_AWARENESS_MESSAGE_REQUEST", null, locationValues, SQLiteDatabase.CONFLICT_REPLACE);
			}
		}

	}


	/**
	 * The race tables use IF NOT EXISTS and are attempted on every upgrade. The steps below test
	 * only newVersion, not oldVersion, so an upgrade from 4 to 5 also runs the ENCODING ALTER.
	 * Since that column already exists, SQLite raises an error, which is caught and printed, and
	 * the method continues with the next step.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


		new StringBuilder().append("DB UP [")
		.append(oldVersion)
		.append(" to ")
		.append(newVersion)
		.append("]");


		try {
			//add race tables to the database.
			db.execSQL(
					"CREATE TABLE IF NOT EXISTS `RACE_POSITION` (" 
							+ "`RACE_POSITION_ID`\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
							+ "`TAG`               INTEGER, "
							+ "`TIME`              INTEGER, "
							+ "`AGE`               INTEGER, "
							+ "`MARKER`            INTEGER, "
							+ "`LAT`               REAL, "
							+ "`LNG`               REAL "
							+ ");"
			);


			db.execSQL(
					"CREATE TABLE IF NOT EXISTS `MESSAGE_RACE_UPDATE` ("
							+ "`MESSAGE_ID`        INTEGER NOT NULL PRIMARY KEY,"
							+ "`TAG`               INTEGER,"
							+ "`TIME`              INTEGER"
							+ ")"			
					);
			
		}
		catch(SQLException e) {
			e.printStackTrace();
		}

		if(newVersion >= 4){
			try {			
				//Create new column.
				db.execSQL("ALTER TABLE `MESSAGE` ADD COLUMN `ENCODING` INTEGER DEFAULT 0;");
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
		if(newVersion >= 5){
			try {			
				//Create new column.
				db.execSQL("ALTER TABLE `MESSAGE` ADD COLUMN `ACT_ID` TEXT DEFAULT NULL;");
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
		// Same definition as in onCreate, so upgraded and fresh databases share the location table
		// layout.
		if(newVersion >= 6) {
			try {			
				//Create new table.
				db.execSQL(
						"CREATE TABLE IF NOT EXISTS `SITUATION_AWARENESS_MESSAGE_REQUEST` (" 
								+"`MESSAGE_ID` INTEGER NOT NULL PRIMARY KEY,"
								+ " `LATITUDE`   REAL,"
								+ " `LONGITUDE`  REAL,"
								+ " `DISTANCE`   INTEGER,"
								+ " `TIME`       INTEGER"
								+ " );");
			} catch(SQLException e) {
				e.printStackTrace();
			}
		}
	}

}
