/*
 * Shows the current user's resume and lets them change its avatar. initViews builds the presenter,
 * attaches two adapters to the fragment-owned eduList and expList, and asks for data. The
 * presenter answers through getData, which refills those lists in place and stores the resume id.
 * Tapping the head layout opens a one-image album picker (request 100). That result is cropped to
 * a square file, the crop result uploads the file with the stored id, and submitIcon reloads the
 * resume. The edit buttons open separate editing screens, and only the 0x123/0x2325 result pair
 * triggers a reload.
 */
package com.lanvifen.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ResumeCertifitionEntity;
import com.lanvifen.mvp.entity.ResumeDetailEntity;
import com.lanvifen.mvp.entity.ResumeEduEntity;
import com.lanvifen.mvp.entity.ResumeExpectEntity;
import com.lanvifen.mvp.entity.ResumeExperienceEntity;
import com.lanvifen.mvp.model.impl.ResumeDetailModelImpl;
import com.lanvifen.mvp.presenter.impl.ResumeDetailPresenterImpl;
import com.lanvifen.mvp.ui.activity.my.EditWorkExceptActivity;
import com.lanvifen.mvp.ui.activity.my.EducationExperienceActivity;
import com.lanvifen.mvp.ui.activity.my.ResumeBasicActivity;
import com.lanvifen.mvp.ui.activity.my.WorkExperienceActivity;
import com.lanvifen.mvp.ui.adapter.EduExperienceAdapter;
import com.lanvifen.mvp.ui.adapter.WorkExperienceAdapter;
import com.lanvifen.mvp.ui.fragment.base.BaseFragment;
import com.lanvifen.mvp.view.ResumeDetailView;
import com.lanvifen.utils.FileUtil;
import com.lanvifen.utils.GlideUtils;
import com.lanvifen.utils.ToastUtil;
import com.soundcloud.android.crop.Crop;
import com.yanzhenjie.album.Album;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResumeManageFragment extends BaseFragment<ResumeDetailPresenterImpl> implements ResumeDetailView {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_workname)
    TextView tvWorkname;
    @BindView(R.id.tv_work_salary)
    TextView tvWorkSalary;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.recycleview_experience)
    RecyclerView recycleviewExperience;
    @BindView(R.id.recycleview_education)
    RecyclerView recycleviewEducation;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    /**
     * These lists are handed to the adapters by reference in initViews, so getData must clear and
     * refill them rather than assign new lists, or the adapters would keep showing stale rows.
     */
    private List<ResumeEduEntity> eduList;
    private List<ResumeExperienceEntity> expList;
    /**
     * Resume id taken from the last loaded resume; it stays null until getData runs, and both the
     * confirm check and the avatar upload depend on it.
     */
    private String id;
    /**
     * Crop destination kept in a field because it is created when the album result arrives but
     * read later, when the separate crop result arrives.
     */
    private File headFile;
    /**
     * Reused for every upload; the single "path" entry is overwritten each time a new avatar is
     * cropped.
     */
    private Map<String, Object> fileMap;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resume_manage;
    }

    @Override
    public void initViews(View view) {
        mPresenter = new ResumeDetailPresenterImpl(new ResumeDetailModelImpl());
        mPresenter.attachView(this);
        eduList = new ArrayList<>();
        expList = new ArrayList<>();
        fileMap = new HashMap<>();
        workAdapter = new WorkExperienceAdapter(getActivity(), expList);
        eduAdapter = new EduExperienceAdapter(getActivity(), eduList);
        // Both managers turn off vertical scrolling so the lists do not scroll on their own; two
        // instances are needed because a LayoutManager can be attached to only one RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleviewExperience.setLayoutManager(manager);
        recycleviewEducation.setLayoutManager(manager1);
        recycleviewExperience.setAdapter(workAdapter);
        recycleviewEducation.setAdapter(eduAdapter);
        // Results arrive asynchronously through getData, so the lists start empty until the
        // presenter calls back.
        mPresenter.getData(null);
    }


    @Override
    public void getData(ResumeDetailEntity resumeDetailEntity) {
        // Clearing first makes a reload replace the rows instead of appending duplicates;
        // notifyDataSetChanged runs even when the new list is null or empty so the old rows
        // disappear.
        eduList.clear();
        expList.clear();
        ResumeCertifitionEntity resume = resumeDetailEntity.getResume();
        ResumeExpectEntity expect = resumeDetailEntity.getExpect();
        List<ResumeEduEntity> edu = resumeDetailEntity.getEdu();
        List<ResumeExperienceEntity> workex = resumeDetailEntity.getWorkex();
        initBasic(resume);
        initExpect(expect);
        if (edu != null && edu.size() > 0) {
            eduList.addAll(edu);
        }
        eduAdapter.notifyDataSetChanged();
        if (workex != null && workex.size() > 0) {
            expList.addAll(workex);
        }
        workAdapter.notifyDataSetChanged();
    }

    private void initExpect(ResumeExpectEntity expect) {
        // The "worknat/price" line is written only when worknat is non-empty, so otherwise the
        // view keeps whatever text it had; the position is always set.
        if (!TextUtils.isEmpty(expect.getWorknat())) {
            tvWorkSalary.setText(expect.getWorknat() + "/" + expect.getPrice());
        }
        tvWorkname.setText(expect.getPosition());
    }

    private void initBasic(ResumeCertifitionEntity resume) {
        id = resume.getId();
        GlideUtils.loadImageWithIcon(getActivity(), resume.getPath(), ivHead);
        tvName.setText(resume.getName());
        tvSex.setText(resume.getSex());
        tvXueli.setText(resume.getEdu());
        tvExperience.setText(resume.getWorklift());
        tvBirthday.setText(resume.getBirthday());
        // Province and city are joined with no separator, so province "A" and city "B" show as
        // "AB".
        tvAddress.setText(resume.getProvince() + resume.getCity());
        tvMobile.setText(resume.getMobile());
        tvEmail.setText(resume.getEmail());
        tvIntroduce.setText(resume.getDescr());

    }


    @Override
    @OnClick({R.id.tv_edit_baseinfo, R.id.tv_edit_work, R.id.tv_edit_education, R.id.tv_edit_experience, R.id.confirm, R.id.layout_head})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_baseinfo:
                gotoActivty(new ResumeBasicActivity(), null, true);
                break;
            case R.id.tv_edit_work:
                gotoActivty(new EditWorkExceptActivity(), null, true);
                break;
            case R.id.tv_edit_education:
                gotoActivty(new EducationExperienceActivity(), null, true);
                break;
            case R.id.tv_edit_experience:
                gotoActivty(new WorkExperienceActivity(), null, true);
                break;
            case R.id.confirm:
                // id is non-empty only after a resume has been loaded, so the message shown
                // depends only on that, not on any save call.
                if (!TextUtils.isEmpty(id)) {
                    ToastUtil.show("保存成功");
                } else {
                    ToastUtil.show("你还未编辑简历");
                }
                break;
            case R.id.layout_head:
                // Request code 100 and a limit of 1 match the check in onActivityResult, which
                // reads only the first path.
                Album.startAlbum(this, 100, 1, ContextCompat.getColor(getActivity(), R.color.colorPrimary), ContextCompat.getColor(getActivity(), R.color.colorPrimary));     // 选择单张图片。
                break;
        }
    }

    @Override
    public void invite() {

    }

    @Override
    public void submitIcon() {
        // Called after the avatar upload finishes, so the reload shows the new image.
        mPresenter.getData(null);
    }

    @Override
    public void questFinsh(String message) {

    }

    WorkExperienceAdapter workAdapter;
    EduExperienceAdapter eduAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // 拿到用户选择的图片路径List：
            List<String> pathList = Album.parseResult(data);
            // A millisecond timestamp names the file, so each pick writes a new crop file instead
            // of overwriting the previous one.
            headFile = FileUtil.getCropFile(getActivity(), System.currentTimeMillis() + ".jpg");
            // Passing this fragment to start makes the crop result return to this onActivityResult
            // with Crop.REQUEST_CROP, which drives the upload branch below.
            Crop.of(Uri.fromFile(new File(pathList.get(0))), Uri.fromFile(headFile)).asSquare().start(getActivity(), this);
        }
        if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            // headFile was set by the album branch on an earlier call; the upload sends it
            // together with the stored resume id.
            fileMap.put("path", headFile);
            mPresenter.submitIcon(id, fileMap);
        }
        // Reload only for this exact request/result pair; other results from the edit screens
        // leave the view unchanged.
        if (requestCode == 0x123 && resultCode == 0x2325) {
            mPresenter.getData(null);
        }
    }
}
