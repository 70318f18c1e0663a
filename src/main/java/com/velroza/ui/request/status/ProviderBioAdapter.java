/*
 * Feeds a RecyclerView with one provider bio card per list entry. Each holder binds its views
 * through ButterKnife when it is created. onBindViewHolder fills the title, the name with optional
 * credentials, the quote and the years of practice. It also loads a circular profile thumbnail
 * through Glide.
 */
package com.velroza.ui.request.status;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cardstack.CircleCropTransformation;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.model.domain.Image;
import com.velroza.model.domain.Provider;
import com.velroza.model.domain.ProviderBio;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.Calendar;
import java.util.List;

public class ProviderBioAdapter extends RecyclerView.Adapter {
    /**
     * Held as given, without copying. getItemCount reads its size on each call, so a null list
     * throws there.
     */
    public List<ProviderBio> bios;
    public RequestManager imageLoader;

    public static class ProviderBioViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_provider_bio_iv_profile)
        public ImageView ivProfile;

        @Bind(R.id.view_provider_bio_tv_bio)
        public TextView tvBio;

        @Bind(R.id.view_provider_tv_name)
        public TextView tvName;

        @Bind(R.id.view_provider_tv_title)
        public TextView tvTitle;

        @Bind(R.id.view_provider_tv_years)
        public TextView tvYears;

        public ProviderBioViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public ProviderBioAdapter(List<ProviderBio> bios2, RequestManager imageLoader2) {
        this.bios = bios2;
        this.imageLoader = imageLoader2;
    }

    @Override
    public int getItemCount() {
        return this.bios.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        return new ProviderBioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_provider_bio, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProviderBioViewHolder vh = (ProviderBioViewHolder) holder;
        ProviderBio bio = this.bios.get(position);
        RequestManager imageLoader2 = this.imageLoader;
        Resources resources = vh.tvBio.getResources();
        vh.tvTitle.setText(resources.getString(R.string.view_provider_bios_title, bio.title));
        Provider provider = bio.provider;
        // Credentials are appended after a comma only when the bio has a provider with
        // credentials. For example, name X with credentials Y shows X, Y.
        if (provider == null || provider.providerProfileCredentials == null) {
            vh.tvName.setText(bio.name);
        } else {
            vh.tvName.setText(String.format("%s, %s", bio.name, bio.provider.providerProfileCredentials));
        }
        vh.tvBio.setText(bio.quote);
        // Clearing first keeps a recycled holder from showing the previous bio's photo while
        // loading, or when this bio has no thumbnail.
        vh.ivProfile.setImageDrawable(null);
        // Calendar.get(1) is Calendar.YEAR, so the value is the current year minus workingSince.
        // If the current year is Y and workingSince is Y minus 8, the card shows 8.
        vh.tvYears.setText(resources.getString(R.string.view_provider_bios_years, Integer.valueOf(Calendar.getInstance().get(1) - bio.workingSince)));
        Image image = bio.image;
        // A thumbnail is loaded only when both the image and its thumb exist, and it is cropped to
        // a circle.
        if (!(image == null || image.thumb == null)) {
            ((RequestBuilder) imageLoader2.load(bio.image.thumb.url).transform(new CircleCropTransformation(vh.ivProfile.getContext()))).into(vh.ivProfile);
        }
    }
}
