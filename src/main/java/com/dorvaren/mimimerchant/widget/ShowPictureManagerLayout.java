/*
 * Shows a grid of picture tiles that ends in one empty Item serving as the add button. Tapping
 * that Item opens a multi-pick photo dialog, and each pick is inserted before it as an Item
 * holding a local path. Binding such an Item shows the file and uploads it with uploadType, and on
 * success the returned servicePath replaces the path. Items holding a uri load the remote image,
 * and setMap preloads such Items. getMap rebuilds map from the uri Items, so it reports only
 * finished uploads.
 */
package com.dorvaren.mimimerchant.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvaren.mimimerchant.R;
import com.dorvaren.mimimerchant.common.BaseAdapter;
import com.dorvaren.mimimerchant.common.BaseApplication;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description;多张图片显示 也可以设置单张 上传
 */
public class ShowPictureManagerLayout extends LinearLayout {

    private RecyclerView recyclerView;
    /**
     * Most pictures the grid holds; the pick loop does not count the empty Item against it.
     */
    private int max = 4;
    /**
     * Number of grid columns, read only when resetAdapter builds the layout manager during
     * construction.
     */
    private int spanCount = 4;
    private UploadUtil.UploadType uploadType;
    /**
     * The constructor's Context, used to build both dialogs.
     */
    private Context context;
    /**
     * Maps an adapter position to the last name of the uploaded file, as returned by getLastName.
     * getMap rebuilds it from the items shown, so it follows picks and removals.
     */
    private Map<Integer, String> map = new HashMap<>();

    public ShowPictureManagerLayout(Context context) {
        super(context);
        this.context = context;
        initView();
        showPreview();
    }

    public ShowPictureManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView();
        showPreview();
    }

    public ShowPictureManagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        showPreview();
    }

    private void showPreview() {
        if (isInEditMode()) {}
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.view_show_picture_manager, this, true);
        recyclerView = view.findViewById(R.id.id_recycler);
        resetAdapter();
    }

    /**
     * Each Item holds a local path, a remote uri, or neither when it is the add button.
     */
    BaseAdapter<Item> baseAdapter = new BaseAdapter<Item>(R.layout.item_show_picture) {
        @Override
        protected void configRecyclerViewHolder(RecyclerViewHolder holder) {
            /*单击事件*/
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the empty Item opens the picker. An item added from the picker holds its
                    // path until its upload is done, then its uri; tapping either offers to delete it.
                    Item item = mDataSet.get(holder.position);
                    if (item.getUri() == null && TextUtils.isEmpty(item.getPath())) {
                        dialog();
                    } else {
                        delDialog(holder.position);
                    }
                }
            });
            /*长按事件*/
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The trailing empty Item is never removed this way.
                    if (holder.position < mDataSet.size() - 1) {
                        // Removes the Item at once, with no confirmation dialog.
                        baseAdapter.remove(holder.position);
                    }

                    // Returning true consumes the long press, so no click runs on release.
                    return true;
                }
            });
        }

        @Override
        protected void onBindData(RecyclerViewHolder viewHolder, Item item) {
            ShowPictureAndUpload pictureAndUpload = (ShowPictureAndUpload) viewHolder.findViewById(R.id.picture);
            // Holders are reused, so the tile is reset before it shows this Item.
            pictureAndUpload.reset();
            if (!TextUtils.isEmpty(item.getPath())) {
                pictureAndUpload.setBitmap(BitmapFactory.decodeFile(item.getPath()));
                // decodeFile returns null for an unreadable file, and setBitmap then leaves the
                // status DEFAULT, so such a file is neither shown nor uploaded.
                if (pictureAndUpload.getStatus() == ShowPictureAndUpload.StatusType.SHOW_PICTURE.value) {
                    pictureAndUpload.setUpload(item.getPath(), uploadType);
                    pictureAndUpload.setCallBackListener(new ShowPictureAndUpload.CallBackListener() {
                        @Override
                        public void success(String fileName, String servicePath) {
                            // The item now holds the uploaded photo: a rebind shows it without
                            // uploading it again, and a tap offers to delete it.
                            item.setUri(servicePath);
                            item.setPath(null);
                        }

                        @Override
                        public void err(String msg) {
                        }
                    });
                }
            } else if (!TextUtils.isEmpty(item.getUri())) {
                // An Item with a uri and no path is shown from the network and is not uploaded.
                pictureAndUpload.setUrl(item.getUri());
            }
        }
    };

    /*图片选择 弹出框*/
    private void dialog() {
        ChosePhotoDialog dialog = new ChosePhotoDialog(context);
        // In multi-pick mode the results arrive through the list callback below, not the
        // single-path one.
        dialog.setPictureConfig(PictureConfig.MULTIPLE);
        dialog.setOnMResultCallbackListener(new ChosePhotoDialog.OnMResultCallbackListener() {
            @Override
            public void onResult(List<LocalMedia> list) {
                // Example with max 4: the grid starts as one empty Item, and picking six photos
                // adds four. The count then reaches 5, and the check stops the loop before the
                // fifth.
                for (int i = 0; i < list.size(); i++) {
                    // Picks are added until max pictures are shown; the rest are dropped.
                    if (baseAdapter.getItemCount() > max) break;
                    LocalMedia media = list.get(i);
                    // Uses getAndroidQToPath when it is non-empty, and getPath otherwise.
                    String path = !TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                    Item item = new Item();
                    item.setPath(path);

                    // Inserting at the count minus one keeps the empty Item last.
                    baseAdapter.add(baseAdapter.getItemCount() - 1, item);

                }
            }
        });

        dialog.show();
    }

    /**
     * position is fixed when the dialog opens, and that Item is removed only if the user confirms.
     */
    private void delDialog(int position) {
        DelDialog delDialog = new DelDialog(context);
        delDialog.setOnResultCallbackListener(new DelDialog.OnResultCallbackListener() {
            @Override
            public void onDel() {
                baseAdapter.remove(position);
                delDialog.dismiss();
            }

            @Override
            public void onCancel() {
                delDialog.dismiss();
            }
        });

        delDialog.show();
    }

    /**
     * Single-pick variant. androidPath wins when non-empty. After a successful upload an empty Item
     * is appended while the count is below max.
     */
    private void dialog(ShowPictureAndUpload pictureAndUpload, int position) {
        ChosePhotoDialog dialog = new ChosePhotoDialog(context);
        dialog.setCallBack(new ChosePhotoDialog.callBackListener() {
            @Override
            public void filePath(String filePath, String androidPath) {
                if (!TextUtils.isEmpty(androidPath)) {
                    filePath = androidPath;
                }

                Bitmap bitmap = BitmapFactory.decodeFile(filePath);

                pictureAndUpload.setBitmap(bitmap)
                        .setUpload(filePath, uploadType)
                        .setCallBackListener(new ShowPictureAndUpload.CallBackListener() {
                            @Override
                            public void success(String fileName, String servicePath) {
                                String lastName = BaseApplication.getInstance().getLastName(servicePath);
                                // getMap clears map before rebuilding it, so this entry lasts only
                                // until the next getMap call.
                                map.put(position, lastName);
                                pictureAndUpload.setStatus(ShowPictureAndUpload.StatusType.UPLOADED.value);
                                // The count includes every Item already in the grid, and the new
                                // empty Item is appended at the end.
                                if (baseAdapter.getItemCount() < max) {
                                    baseAdapter.add(new Item());
                                }
                            }

                            @Override
                            public void err(String msg) {
                                pictureAndUpload.setStatus(ShowPictureAndUpload.StatusType.UPLOADERR.value);
                            }
                        });

            }
        });

        dialog.show();
    }

    class Item {
        Bitmap bitmap;
        String uri;
        String path;

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Stores the limit read by the pick loop and the single-pick success path; Items already shown
     * are not trimmed.
     */
    public ShowPictureManagerLayout setMax(int max) {
        this.max = max;
        return this;
    }

    public int getMax() {
        return max;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * Null or empty input is ignored. Each URL is inserted at its index, before the empty Item.
     * Example: ["a","b"] gives grid [a, b, empty].
     */
    public void setMap(List<String> strings) {
        if (strings == null || strings.size() == 0) return;
        for (int i = 0, len = strings.size(); i < len; i++) {
            Item item = new Item();
            item.setUri(strings.get(i));
            baseAdapter.add(i, item);
        }
    }

    /**
     * Only stores the value, because the layout manager was built in resetAdapter during
     * construction with the value at that time.
     */
    public ShowPictureManagerLayout setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public UploadUtil.UploadType getUploadType() {
        return uploadType;
    }

    public ShowPictureManagerLayout setUploadType(UploadUtil.UploadType uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    /**
     * The names of the uploaded photos shown, keyed by their position.
     */
    public Map<Integer, String> getMap() {
        // Example: a grid of [uri "a", path "b", empty] gives only key 0, mapped to
        // getLastName("a"), because the Item still uploading has no uri. Positions count every
        // Item, so the keys can skip numbers.
        map.clear();
        for (int i = 0; i < baseAdapter.getItemCount(); i++) {
            if (!TextUtils.isEmpty(baseAdapter.getItem(i).getUri())) {
                map.put(i, BaseApplication.getInstance().getLastName(baseAdapter.getItem(i).getUri()));
            }
        }
        return map;
    }

    /**
     * Called from initView, so it runs in every constructor with the default spanCount of 4.
     */
    private void resetAdapter() {
        baseAdapter.clear();
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(baseAdapter);

        // This empty Item is the add button, which the click handler and the pick loop keep last.
        Item item = new Item();
        baseAdapter.add(item);


    }
}
