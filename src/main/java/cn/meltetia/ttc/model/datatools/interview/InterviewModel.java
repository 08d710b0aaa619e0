/*
 * Declares no members of its own, inheriting everything from AuthorityModel.
 */
package cn.meltetia.ttc.model.datatools.interview;

import cn.meltetia.ttc.model.authority.AuthorityModel;

public class InterviewModel extends AuthorityModel{
	
	
	
	
}
