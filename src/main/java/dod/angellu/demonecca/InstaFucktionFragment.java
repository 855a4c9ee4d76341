package dod.angellu.demonecca;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import dod.angellu.demonecca.databinding.FragmentInstafuBinding;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Shows one skin chosen by its row position. From here the user can toggle its heart, copy its
 * file to Downloads, or pack it as an .mcpack and hand it to another app.
 */
public class InstaFucktionFragment extends Fragment {
	/**
	 * Zip buffer of 3 * 2048 = 6144 bytes, used both as the read chunk and as the
	 * BufferedInputStream size.
	 */
	private static int BUFFER_SIZE = 3 * 2048;

	SkinsOfMineGame skinsOfMineGame;
	/**
	 * Request code for the storage permission dialog; onRequestPermissionsResult ignores results
	 * with any other code.
	 */
	private final int PERMISSION_REQUEST = 1003;
	/**
	 * Action waiting on permission: 0 copies to Downloads, any other value builds the pack.
	 */
	private byte kakayaKnopkaNazhata = -1;
	private AppDb appDb;
	private SkinsOfMineGame.NeededDao neededDao;
	String sPng = "";
	private String imya;
	private int positionInRow = 0;
	FragmentInstafuBinding binding;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_instafu, container, false);
		View rootView = binding.getRoot();
		binding.setInstafu(this);
		appDb = ParaPaPAap.getInstance().getDatabase();
		neededDao = appDb.neededDao();
		// The "image_name" argument holds the row position, not a name, and the arguments bundle
		// must be set.
		positionInRow = getArguments().getInt("image_name");
		// getById returns null when no row has this position, so the lines below need the row to
		// exist.
		skinsOfMineGame = neededDao.getById(positionInRow);
		sPng = skinsOfMineGame.getFileAndPreviewName();
		Glide.with(getActivity()).load(Strings.ASSET_FOLDER + Strings.PAPKA_PREVIEW_SO_SLESHEM + sPng).into(binding.frinBigBmp);
		// The heart is stored as text: only the exact "false" shows the white icon, any other
		// non-null value shows red.
		binding.frinRose.setImageResource(skinsOfMineGame.getHasRoseHeart().equals("false") ? R.drawable.ic_group_105_white : R.drawable.ic_group_105_2_red);

		return rootView;
	}

	private boolean chekaemPrava() {
		return ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	public void mInstall() {
		kakayaKnopkaNazhata = 1;
		// Both storage permissions must be granted; otherwise they are requested and the action
		// resumes in onRequestPermissionsResult.
		if (chekaemPrava()) {
			sozadaemNabor();
		} else {
			zaprashivaemPrava();
		}
	}

	public void zuruck(){
		getActivity().onBackPressed();
	}

	public void toGall() {
		kakayaKnopkaNazhata = 0;
		if (chekaemPrava()) {
			try {
				kopiruem();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			zaprashivaemPrava();
		}
	}

	private void zaprashivaemPrava() {
		requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
	}

	public void frinRose() {
		try{
			// The flag is read and written on a new thread, but join() waits for it, so the toggle
			// is finished when this method returns. The icon is then set on the calling thread.
			int[] icon = new int[1];
			Thread thread = new Thread(() -> {
				// Reads the stored flag again rather than the cached row, so the toggle always
				// follows the database.
				if (neededDao.getById(positionInRow).getHasRoseHeart().equals("true")) {
					neededDao.updHasHartOrNo("false", positionInRow);
					icon[0] = R.drawable.ic_group_105_white;
				} else {
					neededDao.updHasHartOrNo("true", positionInRow);
					icon[0] = R.drawable.ic_group_105_2_red;
				}
			});
			thread.start();
			thread.join();
			binding.frinRose.setImageResource(icon[0]);
		}catch (InterruptedException e){
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked, which is WRITE_EXTERNAL_STORAGE given the order in
		// zaprashivaemPrava.
		if (requestCode == PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			if (kakayaKnopkaNazhata == 0) {
				try {
					kopiruem();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Pack building runs on a new thread here, while mInstall runs it on the calling
				// thread.
				Thread thread = new Thread(() -> sozadaemNabor());
				thread.start();
			}
		}
	}

	/**
	 * Copies this skin's install asset into the public Downloads folder under the same name,
	 * overwriting any file already there.
	 */
	public void kopiruem() throws IOException {
		OutputStream out = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + sPng); // открываем поток на запись файла в папку загрузок
		byte[] buffer = new byte[1024];
		InputStream in = getActivity().getAssets().open(Strings.PAPKA_INSTALL_SO_SLESHEM + sPng);
		int dlina;
		while ((dlina = in.read(buffer)) > 0) {
			out.write(buffer, 0, dlina);
		} // копируем файл из ассетов в папку загрузок
		in.close(); // закрываем поток ассета
		out.flush();
		out.close(); // закрыли
		Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.sexsexful_name), Toast.LENGTH_SHORT).show();
	}


//<--------------------------------------------------------для папки скина
	private void sozadaemNabor() {
		// imya is the folder name, pack name and texture name, e.g. "steve.png" becomes "steve".
		imya = sPng.replace(".png", "");

		// Two fresh random UUIDs on every build, one for the header and one for the module, so
		// each built pack gets new identifiers.
		String manifest = String.format(Locale.US, "{\"format_version\":1,\"header\":{\"name\":\"%s\",\"uuid\":\"%s\",\"version\":[1,0,0]},\"modules\":[{\"type\":\"skin_pack\",\"uuid\":\"%s\",\"version\":[1,0,0]}]}", imya, UUID.randomUUID().toString(), UUID.randomUUID().toString());
		// texture must match the file copied by poluchitFayluIzAssets, which is sPng; the two
		// agree when sPng ends with ".png".
		String skinsJson = String.format(Locale.US, "{\"geometry\":\"skinpacks/skins.json\",\"localization_name\":\"%s\",\"serialize_name\":\"%s\",\"skins\":[{\"geometry\":\"geometry.humanoid.custom\",\"localization_name\":\"current\",\"texture\":\"%s.png\",\"type\":\"free\"}]}", imya, imya, imya);

		try {
			// Each call also recopies both image assets into the skin folder. If one fails, no
			// pack is built or sent.
			writePackFile(getActivity(), Strings.MANIFEST, manifest, imya);//Создаём в памяти внутренней папку + манифест
			writePackFile(getActivity(), Strings.SKINS, skinsJson, imya);//Создаём в памяти внутренней skins

			// Every file in the folder becomes a top-level entry, including files left from
			// earlier builds.
			File skinFolder = new File(getActivity().getFilesDir() + "/" + imya);//папка скина
			// The .mcpack is written next to the folder in getFilesDir(), the same path
			// importiruem resolves.
			compressToArchive(skinFolder.toString() + "/", skinFolder.list(), getActivity().getFilesDir() + "/" + imya + Strings.MC_PACK);
			tryToImportInNoGameGoToMarket();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the skin folder under getFilesDir() if absent, overwrites fileName in it, then
	 * copies the icon and texture. Exceptions are thrown to the caller.
	 */
	public void writePackFile(Context context, String fileName, String text, String importName) throws IOException {// создаём папку скина и пишем в неё файл
		File file = new File(context.getFilesDir(), importName);//создаём в корне песочницы
		if (!file.exists()) {
			file.mkdir();
		}

		File gdeIskat = new File(file, fileName);//даём путь
		FileWriter writer = new FileWriter(gdeIskat);//пишем файл в папку скина
		writer.append(text);// записываем текст файла
		writer.flush();
		writer.close();//после записи клозим
		poluchitFayluIzAssets(file);
	}

	public void poluchitFayluIzAssets(File folder) throws IOException {
		// The preview asset becomes pack_icon.png; the install asset keeps its own name.
		FileOutputStream iconOut = new FileOutputStream(folder + "/pack_icon.png");
		FileOutputStream skinOut = new FileOutputStream(folder + "/" + sPng);
		byte[] buffer = new byte[1024];
		InputStream previewIn = getActivity().getAssets().open(Strings.PAPKA_PREVIEW_SO_SLESHEM + sPng);
		InputStream skinIn = getActivity().getAssets().open(Strings.PAPKA_INSTALL_SO_SLESHEM + sPng);
		int dlina;
		while ((dlina = previewIn.read(buffer)) > 0) {
			iconOut.write(buffer, 0, dlina);
		}
		while ((dlina = skinIn.read(buffer)) > 0) {
			skinOut.write(buffer, 0, dlina);
		}
		previewIn.close();
		skinIn.close();
		skinOut.flush();
		iconOut.flush();
		skinOut.close();
		iconOut.close();
	}

	private void importiruem() {// даём для импорта в маинкрафт
		File pack = new File(getActivity().getFilesDir(), imya + Strings.MC_PACK);// путь + МЦПАК(imya - имя преобразованной папки)
		// The authority must match a FileProvider declared for this app that covers getFilesDir().
		Uri uri = FileProvider.getUriForFile(getActivity(), "dod.angellu.demonecca.fp", pack);//разъяснили местонахождение
		Intent intent = new Intent(Intent.ACTION_VIEW);//настройка на просмотр
		intent.setDataAndType(uri, "application/octet-stream");//передаём ссылку и тип
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		// Lets the receiving app read the content URI without any storage permission.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);//запуск намерения
	}

	/**
	 * Zips each named file from path into outFileName. path must end with "/" because names are
	 * appended directly. A null list, as when the folder is missing, throws.
	 */
	private static void compressToArchive(String path, String[] imyaFailov, String outFileName) throws IOException { //упаковка в мцпак
		BufferedInputStream in; // буферизованное чтение файла
		ZipOutputStream archiv = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outFileName))); //Это поток-обёртка, он нужен, чтобы избежать тормозов записи на диск
		try {
			byte[] buffer = new byte[BUFFER_SIZE];
			for (int i = 0; i < imyaFailov.length; i++) {
				FileInputStream fileIn = new FileInputStream(path + imyaFailov[i]); //формируем путь файла для чтения
				in = new BufferedInputStream(
						fileIn, BUFFER_SIZE);
				try {
					// The entry name is the part after the last "/", so all entries sit at the
					// archive root.
					ZipEntry zip = new ZipEntry(imyaFailov[i].substring(imyaFailov[i].lastIndexOf("/") + 1)); // имя записи в архиве
					archiv.putNextEntry(zip); // архивируем данные
					int count;
					while ((count = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
						archiv.write(buffer, 0, count); //a вот теперь действительно пишу в архив
					}
				} finally {
					in.close(); //закрываем поток файла
				}
			}
		} finally {
			archiv.close();
		}
	}

	/**
	 * If no app accepts the pack, opens the store page in SSILKA_NA_MAINCRAFT instead.
	 */
	private void tryToImportInNoGameGoToMarket() {
		try {
			importiruem();
		} catch (ActivityNotFoundException exc) {
			Intent perehodVMarket = new Intent();
			perehodVMarket.setAction(Intent.ACTION_VIEW);
			perehodVMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			perehodVMarket.setData(Uri.parse(Strings.SSILKA_NA_MAINCRAFT));
			startActivity(perehodVMarket);
		}
	}
//<----------------------------------------------------------конец
}// конец фрагмента
