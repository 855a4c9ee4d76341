/*
 * RecyclerView adapter for the skin grid: each cell loads its preview image from the asset folder
 * through Glide and a red or white heart chosen by the item's rose flag. Each holder forwards
 * clicks on the whole cell and on the heart to the TouchListenerInterface given to the adapter,
 * passing the position the holder shows when the click happens.
 */
package dod.angellu.demonecca;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MainDrawAdapter extends RecyclerView.Adapter<MainDrawAdapter.MainDrawAdapterHolder> {

	private Context context;
	/**
	 * Held by reference, not copied; it is read on every bind and count, so changes to it appear
	 * only after the caller notifies the adapter.
	 */
	private ArrayList<ItemsModel> models;
	private TouchListenerInterface interfaceListener;

	public MainDrawAdapter(Context context, ArrayList<ItemsModel> models, TouchListenerInterface interfaceListener) {
		this.context = context;
		this.models = models;
		this.interfaceListener = interfaceListener;
	}

	//Создание View Holder(ViewHolder - сам объект который
	// хранит в себе view элемент для которого создан (в
	// данном случае это ячейка сетки скинов))
	@NonNull
	@Override
	public MainDrawAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the cell view to itself.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_of_skins, parent, false);//(ViewGroup parent - это RecyclerView(в данном случае))
		return new MainDrawAdapterHolder(itemView, interfaceListener);
	}

	//Связывание View Holder с данными (в данном
	// случае это превью скина и сердечко)
	@Override
	public void onBindViewHolder(@NonNull MainDrawAdapterHolder holder, int position) {
		// Any exception thrown while starting the loads is printed, and this cell keeps whatever
		// images it had before.
		try {
			Glide.with(context).load(Strings.ASSET_FOLDER + Strings.PAPKA_PREVIEW_SO_SLESHEM + models.get(position).getPrevImage()).into(holder.prevImage);
			if(models.get(position).getRose()){
				// The heart drawable is found by its name string at bind time; getIdentifier
				// returns 0 when no drawable has that name.
				Glide.with(context).load(context.getResources().getIdentifier(Strings.BMP_WITH_ROSE, "drawable", context.getPackageName())).into(holder.heart);
			}else{
				Glide.with(context).load(context.getResources().getIdentifier(Strings.BMP_WITH_WHITE, "drawable", context.getPackageName())).into(holder.heart);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Возврат размера списка views
	@Override
	public int getItemCount() {
		return models.size();
	}

	//Class for view holder (Объект который содержит
	// view элементы ячейки)
	class MainDrawAdapterHolder extends RecyclerView.ViewHolder implements TouchListenerInterface {

		ImageView prevImage;
		ImageView heart;
		TouchListenerInterface onItemTouchListener;
		RelativeLayout touchPlace;
		Context context;

		public MainDrawAdapterHolder(@NonNull View itemView, TouchListenerInterface touchListener) {
			super(itemView);
			touchPlace = itemView.findViewById(R.id.igofs_touch_place);
			prevImage = itemView.findViewById(R.id.igofs_preview_image);
			heart = itemView.findViewById(R.id.igofs_image_heart);
			context = itemView.getContext();

			// getAdapterPosition is read at click time rather than at construction, so a recycled
			// holder reports the item it currently shows.
			touchPlace.setOnClickListener(view -> touchListener.onWholePlaceTouch(getAdapterPosition()));
			heart.setOnClickListener(view -> touchListener.onHeartButtonTouch(getAdapterPosition()));
		}

		@Override
		public void onWholePlaceTouch(int position) {
			onItemTouchListener.onWholePlaceTouch(getAdapterPosition());
		}

		@Override
		public void onHeartButtonTouch(int position) {
		}
	}

	//Класс с параметрами элемента
	public static class ItemsModel{
		private String prevImage;
		private boolean isRose;

		public String getPrevImage() {return prevImage;}

		public void setPrevImage(String prevImage) {this.prevImage = prevImage;}

		public boolean getRose() {return isRose;}

		/**
		 * This flag picks the red or the white heart in onBindViewHolder.
		 */
		public void setRose(boolean hasRose) {isRose = hasRose;}
	}
}
