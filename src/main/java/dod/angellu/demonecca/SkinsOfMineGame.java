/*
 * Room entity for one skin row, keyed by position, holding the asset file name and a heart flag,
 * together with the DAO whose queries read or change one row by that key.
 */
package dod.angellu.demonecca;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.PrimaryKey;
import androidx.room.Query;
import androidx.room.Update;

@Entity
public class SkinsOfMineGame {
	@PrimaryKey
	@NonNull
	private long position;

	private String fileAndPreviewName;

	/**
	 * Kept as the text "true" or "false" rather than a boolean; callers compare it with equals.
	 */
	private String hasRoseHeart;

	//GETTER AND SETTER
	public long getPosition() {
		return position;
	}

	public void setPosition(long position) {
		this.position = position;
	}

	public String getFileAndPreviewName() {
		return fileAndPreviewName;
	}

	public void setFileAndPreviewName(String fileAndPreviewName) {
		this.fileAndPreviewName = fileAndPreviewName;
	}

	public String getHasRoseHeart() {return hasRoseHeart;}

	public void setHasRoseHeart(String hasRoseHeart) {this.hasRoseHeart = hasRoseHeart;}

	@Dao
	interface NeededDao {
		/**
		 * ABORT makes inserting an already used position fail instead of replacing the existing
		 * row.
		 */
		@Insert(onConflict = OnConflictStrategy.ABORT)
		void insert(SkinsOfMineGame skin);

		@Delete
		void delete(SkinsOfMineGame skin);

		@Update
		void update(SkinsOfMineGame skin);

		/**
		 * Changes only the heart column; a position with no row updates nothing and raises no
		 * error.
		 */
		@Query("UPDATE SkinsOfMineGame SET hasRoseHeart=:hasRoseHeart WHERE position = :position")
		void updHasHartOrNo(String hasRoseHeart, int position);

		@Query("UPDATE SkinsOfMineGame SET fileAndPreviewName=:fileAndPreviewName WHERE position = :position")
		void updFileName(String fileAndPreviewName, int position);

		/**
		 * Returns null when no row has this position.
		 */
		@Query("SELECT * FROM SkinsOfMineGame WHERE position = :position")
		SkinsOfMineGame getById(long position);

		@Query("SELECT * FROM SkinsOfMineGame WHERE position = :position")
		LiveData<SkinsOfMineGame> getLiveById(int position);
	}
}
