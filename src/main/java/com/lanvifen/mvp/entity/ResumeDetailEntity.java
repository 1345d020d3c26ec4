/*
 * Gathers a full personal resume in one object: the resume data, the education list, the
 * work-experience list and the job expectations. Each part is set and returned as is, so a part
 * that is never set stays null.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：个人简历所有信息<p>
 */
public class ResumeDetailEntity {
    /**
     * resume and expect are single objects, while edu and workex are lists with one entry per
     * record.
     */
    private ResumeCertifitionEntity resume;
    private List<ResumeEduEntity> edu;
    private List<ResumeExperienceEntity> workex;
    private ResumeExpectEntity expect;


    public ResumeCertifitionEntity getResume() {
        return resume;
    }

    public void setResume(ResumeCertifitionEntity resume) {
        this.resume = resume;
    }

    public List<ResumeExperienceEntity> getWorkex() {
        return workex;
    }

    public void setWorkex(List<ResumeExperienceEntity> workex) {
        this.workex = workex;
    }

    public List<ResumeEduEntity> getEdu() {
        return edu;
    }

    public void setEdu(List<ResumeEduEntity> edu) {
        this.edu = edu;
    }



    public ResumeExpectEntity getExpect() {
        return expect;
    }

    public void setExpect(ResumeExpectEntity expect) {
        this.expect = expect;
    }
}
