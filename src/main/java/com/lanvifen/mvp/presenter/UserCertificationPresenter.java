/*
 * Takes the same arguments, in the same order, as UserCertificationModelImpl's calls minus the
 * listener; filePath is the file map.
 */
package com.lanvifen.mvp.presenter;

import java.util.Map;

public interface UserCertificationPresenter {
    void getData();

    void submitData(String real_name,
                    String sex,
                    String province,
                    String city,
                    String area,
                    String birthday,
                    Map<String, Object> filePath);
}
