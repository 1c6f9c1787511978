/*
 * Shows a horizontal row of picture thumbnails backed by a list of Picture objects, and rebuilds
 * the whole row from that list each time it changes. bindImages is the one rendering path: it
 * inflates a tile per picture, loads it from a placeholder, a local file or the backend, and wires
 * tap-to-preview and delete. Unless read-only, an add tile at the end opens a gallery picker under
 * request code mChooseRequest. The host must forward its activity result to onRequest, which turns
 * the picked images into Pictures and appends them through addPicture.
 */
package com.fenritor.pdairport.wedgit;

import com.fenritor.pdairport.BuildConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.entities.Picture;
import com.fenritor.pdairport.utils.GlideEngine;
import com.fenritor.pdairport.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImageListView extends LinearLayout {

    /**
     * Set only by the two-argument constructor, which is the one that inflates the layout, and
     * used later for inflating tiles and loading images.
     */
    private Context m_context;
    @BindView(R.id.imagesParent)
    HorizontalScrollView m_imagesParent;
    @BindView(R.id.imageContainer)
    LinearLayout m_imageContainer;

    /**
     * bindImages stores the list it is given rather than a copy, so later adds and deletes also
     * change the caller's list.
     */
    private List<Picture> m_pictures = new ArrayList<>();
    /**
     * When true, bindImages hides each delete button and leaves out the add tile.
     */
    public boolean m_readonly = false;

    /**
     * Sent to the picker by the add tile and compared in onRequest, so both must see the same
     * value; setChooseRequest changes it.
     */
    public int mChooseRequest = 0xbc;
    /**
     * Limits the total picture count; the add tile asks the picker for at most maxSize minus the
     * current count.
     */
    public int maxSize = 9;


    public ImageListView(Context context) {
        super(context);
    }

    public ImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;

        LayoutInflater.from(context).inflate(R.layout.layout_images, this, true);
        ButterKnife.bind(this);

        // Renders an empty list so the row starts with just the add tile.
        this.bindImages(new ArrayList<>());
    }

    public ImageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<Picture> getPictures() {
        return m_pictures;
    }

    public void addPicture(Picture picture) {
        m_pictures.add(picture);
        // Each add rebuilds every tile, so adding n pictures in a row rebuilds the row n times.
        bindImages(m_pictures);
    }

    public void bindImages(final List<Picture> pictureList) {
        m_pictures = pictureList;

        // All tiles are discarded and recreated, so each tile's index and delete tag always match
        // the current list order.
        m_imageContainer.removeAllViews();
        for (int i = 0; i < m_pictures.size(); i++) {
            final int finalI = i;

            View view = LayoutInflater.from(m_context).inflate(R.layout.item_images, m_imagesParent, false);
            ImageView content = view.findViewById(R.id.imageContent);
            // The source is chosen per path: null shows the placeholder drawable, a path
            // containing "/storage/" is loaded as a local file, and any other path is appended to
            // the backend file base from BuildConfig, falling back to the placeholder on error.
            if (m_pictures.get(i).getPath() == null) {
                Glide.with(m_context).load(R.drawable.account).into(content);
            } else if (m_pictures.get(i).getPath().contains("/storage/")) {
                Glide.with(m_context).load(m_pictures.get(i).getPath()).into(content);
            } else {
                Glide.with(m_context)
                        .load(BuildConfig.backend("https://203.0.113.10:10083/file/") + m_pictures.get(i).getPath())
                        .error(R.drawable.account)
                        .into(content);
            }
            content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview list holds every picture, built with the same local-or-backend
                    // rule as the thumbnails, and opens at the tapped index finalI.
                    List<LocalMedia> list = new ArrayList<>();

                    for (Picture picture : m_pictures) {
                        // A single picture without a path ends the handler, so no preview opens at
                        // all.
                        if (picture.getPath() == null) return;
                        if (picture.getPath().contains("/storage/")) {
                            list.add(new LocalMedia(
                                    picture.getPath(),
                                    0,
                                    PictureMimeType.ofImage(),
                                    "image/*"));
                        } else {
                            list.add(new LocalMedia(
                                    BuildConfig.backend("https://203.0.113.10:10083/file/") + picture.getPath(),
                                    0,
                                    PictureMimeType.ofImage(),
                                    "image/*"));
                        }

                    }
                    PictureSelector.create((Activity)getContext())
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(finalI, list);
                }
            });

            RelativeLayout rlDelete = view.findViewById(R.id.deleteParent);
            rlDelete.setVisibility(m_readonly ? View.GONE : View.VISIBLE);
            // The tag stores this tile's list index, which the click handler uses to find what to
            // delete.
            rlDelete.setTag(i);
            rlDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cast to int selects List.remove(int index) rather than remove(Object),
                    // which would look for an Integer element and remove nothing.
                    m_pictures.remove((int) view.getTag());
                    bindImages(m_pictures);
                }
            });

            m_imageContainer.addView(view);
        }

        // In read-only mode the row ends after the picture tiles, with no add tile.
        if (m_readonly) return;

        View emptyView = LayoutInflater.from(m_context).inflate(R.layout.item_image_button, m_imagesParent, false);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 进入相册
                final int remaining = maxSize - m_pictures.size();
                if (remaining == 0) {
                    ToastUtil.show("最多选择9张图片");
                    return;
                }
                // The result comes back to the hosting Activity's onActivityResult under
                // mChooseRequest, and that Activity must pass it on to onRequest.
                PictureSelector.create((Activity) m_context)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(remaining)// 最大图片选择数量 int
                        .compress(true)
                        .compressQuality(60)
                        .forResult(mChooseRequest);//结果回调onActivityResult code

            }
        });



        m_imageContainer.addView(emptyView);
    }

    public void setReadOnly(Boolean value) {
        m_readonly = value;
        // The row is rebuilt so the delete buttons and the add tile reflect the new mode.
        bindImages(m_pictures);
    }

    public void setChooseRequest(int request) {
        mChooseRequest = request;
    }

    public void onRequest(int requestCode, int resultCode, Intent data) {

        // Results are ignored unless the picker finished with RESULT_OK and the request code
        // matches this view's mChooseRequest.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == mChooseRequest) {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : localMediaList) {
                    Picture p = new Picture();
                    if (localMedia.getFileName() != null) {
                        p.setName(localMedia.getFileName());
                    } else {
                        // Gets a fixed fallback name when the picker gives no file name.
                        p.setName("pic.jpeg");
                    }

                    // Uses the compressed file path, since compression is turned on when the
                    // gallery opens.
                    p.setPath(localMedia.getCompressPath());

                    addPicture(p);
                }
            }

        }



    }
}
