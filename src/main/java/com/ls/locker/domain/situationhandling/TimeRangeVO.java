/*
 * Holds a time range as a start offset and a duration in minutes, tied to a source id. It can be
 * placed on a concrete day to get start and end dates. The id and the dates can each be set once:
 * setId accepts a value only while the id is unset, and applyToDate throws if dates exist.
 * Instances travel between components through Parcel, with optional dates.
 */
package com.ls.locker.domain.situationhandling;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Special VO used to represent time range and parent id in a short form
 */
public class TimeRangeVO implements Parcelable, Comparable {

	public TimeRangeVO() {
		id = unsetId;
	}

	public TimeRangeVO(long sourceId, int start, int duration) {
		super();

		this.startOffset = start;
		this.duration = duration;
		this.sourceId = sourceId;
		this.id = unsetId;
	}

	/**
	 * -1 marks an unset id, so a real id of -1 cannot be told apart from none.
	 */
	private int unsetId = -1;
	private long id;
	private int startOffset;
	private int duration;
	private long sourceId;
	private Date startDate, endDate;

	public static final Parcelable.Creator CREATOR = new TimeRangeVOCreator();

	static private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa");
	static {
		timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	public final long getId() {
		return id;
	}

	public final void setStartOffset(int startOffset) {
		if (startOffset < 0) {
			throw new IllegalArgumentException("Attempt to set wrong start time: " + startOffset);
		}
		this.startOffset = startOffset;
	}

	public final void setId(long id) {
		// Once set, the id cannot change; a second call throws even with the same value.
		if (this.id != unsetId) {
			throw new IllegalStateException("Attempt of ID change current id=" + this.id);
		}
		this.id = id;
	}

	public final void applyToDate(Date date) {
		if (this.startDate != null) {
			throw new IllegalStateException("date was already applyed for time range id=" + id);
		}

		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// For a midnight date, offset 540 and duration 90 give 09:00 to 10:30. Calendar arithmetic
		// carries the end past midnight into the next day.
		c.add(Calendar.MINUTE, startOffset);
		startDate = c.getTime();
		c.add(Calendar.MINUTE, duration);
		endDate = c.getTime();
	}

	public final int getStartOffset() {
		return startOffset;
	}

	public final void setDuration(int duration) {
		// Allows 1 to 1440 minutes. The three-argument constructor sets the fields directly
		// without these checks.
		if (duration <= 0 || duration > (24 * 60)) {
			throw new IllegalArgumentException("Attempt to set wrong duration: " + duration);
		}
		this.duration = duration;
	}

	public final void setSourceId(long sourceId) {
		this.sourceId = sourceId;
	}

	public final int getDuration() {
		return duration;
	}

	@Override
	public int compareTo(Object another) {
		TimeRangeVO other = (TimeRangeVO) another;
		int ret = 0;
		// A range without dates compares as equal to any other, so sort order holds only once
		// applyToDate has run on both.
		if (startDate != null && other.startDate != null) {
			ret = startDate.compareTo(other.startDate);
		}
		return ret;
	}

	public final long getSourceId() {
		return sourceId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public final Date getStartDate() {
		return startDate;
	}

	public final Date getEndDate() {
		return endDate;
	}

	public final boolean hasId() {
		return id != unsetId;
	}

	@Override
	public String toString() {
		// Offsets become times of day counted from the epoch in GMT, so 540 and 90 print as 09:00
		// AM - 10:30 AM. The product is computed in int before widening, which is exact for
		// offsets within a day.
		long sDate = this.startOffset * 60 * 1000;
		long eDate = sDate + duration * 60 * 1000;
		return new StringBuilder().append(timeFormat.format(new Date(sDate))).append(" - ")
				.append(timeFormat.format(new Date(eDate))).toString();
	}

	private int datesPresent = 1;
	private int datesAbsent = 2;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeInt(startOffset);
		dest.writeInt(duration);
		dest.writeLong(sourceId);
		// The int marker tells the reader whether two date longs follow. The field order here must
		// match the Parcel constructor.
		if (this.startDate != null && this.endDate != null) {
			dest.writeInt(datesPresent);
			dest.writeLong(startDate.getTime());
			dest.writeLong(endDate.getTime());
		} else {
			dest.writeInt(datesAbsent);
		}

	}

	private TimeRangeVO(Parcel in) {
		this.id = in.readLong();
		this.startOffset = in.readInt();
		this.duration = in.readInt();
		this.sourceId = in.readLong();
		if (in.readInt() == datesPresent) {
			this.startDate = new Date(in.readLong());
			this.endDate = new Date(in.readLong());
		}
	}

	/**
	 * The byte argument only selects this overload, which reads the same Parcel layout.
	 */
	TimeRangeVO(Parcel in, byte marker) {
		this(in);
	}
}
