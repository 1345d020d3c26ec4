/*
 * Shows another user's resume read-only, loaded by the "id" intent extra through the presenter.
 * getData keeps the entity and fills the basic fields, the job expectation, and two non-scrolling
 * lists for education and work history, which share list objects with their adapters. When the
 * intent sets isNeedInvite, the confirm area is shown, and its button sends an invite with pid and
 * the resume's uid; the invite callback sets result 8997 and finishes. A scroll listener hides the
 * toolbar once the top layout moves above the status bar and shows it again when the layout is
 * level with it.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ResumeCertifitionEntity;
import com.lanvifen.mvp.entity.ResumeDetailEntity;
import com.lanvifen.mvp.entity.ResumeEduEntity;
import com.lanvifen.mvp.entity.ResumeExpectEntity;
import com.lanvifen.mvp.entity.ResumeExperienceEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.ResumeDetailModelImpl;
import com.lanvifen.mvp.presenter.impl.ResumeDetailPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.adapter.EduExperienceAdapter;
import com.lanvifen.mvp.ui.adapter.WorkExperienceAdapter;
import com.lanvifen.mvp.view.ResumeDetailView;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/*别人简历详情页*/
public class ResumeOtherDetailActivity extends BaseActivity<ResumeDetailPresenterImpl> implements ResumeDetailView {


    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_workname)
    TextView tvWorkname;
    @BindView(R.id.tv_work_salary)
    TextView tvWorkSalary;
    @BindView(R.id.recycleview_experience)
    RecyclerView recycleviewExperience;
    @BindView(R.id.recycleview_education)
    RecyclerView recycleviewEducation;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.layout_top)
    RelativeLayout relativeLayout;
    @BindView(R.id.layout_confirm)
    LinearLayout layout_confirm;

    /**
     * Adapters hold eduList and expList directly, so getData refills those lists in place and then
     * notifies the adapters.
     */
    WorkExperienceAdapter workAdapter;
    EduExperienceAdapter eduAdapter;

    private List<ResumeEduEntity> eduList;
    private List<ResumeExperienceEntity> expList;
    private String id;


    @Override
    public int getLayoutId() {
        return R.layout.activity_resume_detail;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder()
                .setTitle("简历预览"));
        mPresenter = new ResumeDetailPresenterImpl(new ResumeDetailModelImpl());
        mPresenter.attachView(this);
        eduList = new ArrayList<>();
        expList = new ArrayList<>();
        // Reads three extras: "id" to load, "pid" for the invite, and "isNeedInvite" (false when
        // absent), which controls whether the confirm area is visible.
        id = getIntent().getStringExtra("id");
        pid = getIntent().getStringExtra("pid");
        isNeedInvite = getIntent().getBooleanExtra("isNeedInvite", false);
        layout_confirm.setVisibility(isNeedInvite?View.VISIBLE:View.GONE);
        log("cece" + id);
        workAdapter = new WorkExperienceAdapter(this, expList);
        eduAdapter = new EduExperienceAdapter(this, eduList);
        // Vertical scrolling is turned off in both lists, so only the outer NestedScrollView
        // scrolls and the lists lay out all of their rows.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager manager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycleviewExperience.setLayoutManager(manager);
        recycleviewEducation.setLayoutManager(manager1);
        recycleviewExperience.setAdapter(workAdapter);
        recycleviewEducation.setAdapter(eduAdapter);
        // Requested after the adapters are attached, so getData can notify them.
        mPresenter.getData(id);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fills location with the top layout's screen position; location[1] is its y.
                relativeLayout.getLocationOnScreen(location);
                // y minus the status bar height: below zero hides the toolbar, exactly zero shows
                // it, and above zero leaves it as it is. With a 60 px bar, y = 40 gives -20 (hide)
                // and y = 60 gives 0 (show).
                if (location[1] - AndroidUtil.getStatusBarHeight(ResumeOtherDetailActivity.this) < 0) {
                    getToolbar().setVisibility(View.GONE);
                } else if (location[1] - AndroidUtil.getStatusBarHeight(ResumeOtherDetailActivity.this) == 0) {
                    getToolbar().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * One array is reused for every scroll event.
     */
    int[] location = new int[2];

    /**
     * Kept from getData so the invite button can read the resume's uid.
     */
    private ResumeDetailEntity resumeDetailEntity;
    private boolean isNeedInvite;
    private String pid;

    @Override
    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The invite uses the uid of the loaded resume, so a tap before getData has run
                // does nothing.
                if (resumeDetailEntity == null) return;
                // Sends the pid from the intent, the literal "2" and the uid of the loaded resume.
                mPresenter.invite(pid,"2",resumeDetailEntity.getResume().getUid());
                break;
        }
    }

    @Override
    public void submitIcon() {

    }

    @Override
    public void getData(ResumeDetailEntity resumeDetailEntity) {
        this.resumeDetailEntity = resumeDetailEntity;
        // Clearing first makes a repeat load replace the rows instead of appending to them.
        eduList.clear();
        expList.clear();
        ResumeCertifitionEntity resume = resumeDetailEntity.getResume();
        ResumeExpectEntity expect = resumeDetailEntity.getExpect();
        List<ResumeEduEntity> edu = resumeDetailEntity.getEdu();
        List<ResumeExperienceEntity> workex = resumeDetailEntity.getWorkex();
        initBasic(resume);
        initExpect(expect);
        // A null or empty list leaves the cleared list empty, and the adapter is still notified,
        // so old rows disappear.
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
        tvWorkname.setText(expect.getPosition());
        // Shows the two expectation values joined by a slash, e.g. "A" and "B" give "A/B".
        tvWorkSalary.setText(expect.getWorknat() + "/" + expect.getPrice());
    }

    private void initBasic(ResumeCertifitionEntity resume) {
        GlideUtils.loadImageWithIcon(this, resume.getPath(), ivHead);
        tvName.setText(resume.getName());
        tvXueli.setText(resume.getEdu());
        tvExperience.setText(resume.getWorklift());
        tvBirthday.setText(resume.getBirthday());
        // Province and city names are joined with no separator, as on the edit screens.
        tvAddress.setText(resume.getProvince() + resume.getCity());
        tvMobile.setText(resume.getMobile());
        tvEmail.setText(resume.getEmail());
        tvIntroduce.setText(resume.getDescr());
    }

    @Override
    public void invite() {
        // Uses the same 8997 result code as ResumeBasicActivity.submit to tell the caller to
        // refresh.
        setResult(8997);
        finish();
    }


    @Override
    public void questFinsh(String message) {

    }
}
